package app.prefs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Counts down once per second on the main thread, clamping at zero and reporting every tick,
 * including repeated zeros.
 */
public class CountdownTimer {

    private Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TickTask tickTask;

    private int totalSeconds;
    private int secondsRemaining;


    private TickListener listener;

    public CountdownTimer(Context context, int totalSeconds, int remainingSeconds) {
        this.totalSeconds = totalSeconds;
        this.secondsRemaining = remainingSeconds;
        this.context = context;

        // When starting from full, both values are raised by one because the first tick fires
        // immediately; with 30 and 30 the listener first sees 30, not 29.
        if (totalSeconds == remainingSeconds) {
            this.secondsRemaining = this.totalSeconds = totalSeconds + 1;
        }
    }

    /**
     * Only restores the count; a running timer keeps ticking from the restored value.
     */
    public void reset() {
        this.secondsRemaining = this.totalSeconds;
    }

    public void setListener(TickListener listener) {

        if (listener == null || listener instanceof TickListener) {
            this.listener = listener;
        } else
            throw new RuntimeException(listener.toString() + " must implement TickListener");

    }

    /**
     * Any earlier task is cancelled first so two tasks never decrement the same counter.
     */
    public void start() {
        stop();

        tickTask = new TickTask();

        mainHandler.post(tickTask);
    }


    /**
     * Removes the pending tick too, so no tick arrives after stop.
     */
    public void stop() {

        if (tickTask != null) {
            mainHandler.removeCallbacks(tickTask);
            tickTask = null;
        }

    }


    public interface TickListener {

        void onTick(int secondsLeft);
    }

    /**
     * Runs on the main thread, so secondsRemaining is only changed there; it posts itself again
     * one second later unless the listener stopped or restarted the timer.
     */
    private class TickTask implements Runnable {
        @Override
        public void run() {

            if (secondsRemaining > 0)
                secondsRemaining--;

            if (listener != null)
                listener.onTick(secondsRemaining);

            if (tickTask == this)
                mainHandler.postDelayed(this, 1000);
        }
    }


}
