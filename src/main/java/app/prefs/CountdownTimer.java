package app.prefs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts down once per second on the main thread, clamping at zero and reporting every tick,
 * including repeated zeros.
 */
public class CountdownTimer {

    private Context context;
    private Timer timer;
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

        if (listener instanceof TickListener) {
            this.listener = listener;
        } else
            throw new RuntimeException(listener.toString() + " must implement OnTimerScheludeListener");

    }

    /**
     * Any earlier timer is cancelled first so two tasks never decrement the same counter.
     */
    public void start() {
        if (timer != null)
            timer.cancel();

        timer = new Timer();
        tickTask = new TickTask();

        timer.schedule(tickTask, 0, 1000);
    }


    public void stop() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }


    public interface TickListener {

        void onTick(int secondsLeft);
    }

    /**
     * The decrement runs inside the posted runnable, so secondsRemaining is only changed on the
     * main thread.
     */
    private class TickTask extends TimerTask {
        @Override
        public void run() {

            // update UI on UI thread
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    if (secondsRemaining > 0)
                        secondsRemaining--;

                    if (listener != null)
                        listener.onTick(secondsRemaining);
                }
            };
            mainHandler.post(myRunnable);
        }
    }


}
