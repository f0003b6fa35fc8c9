/*
 * Polls connectivity about once a second on a background thread and tells a listener, on the main
 * thread, each time the connected state flips. register() records the listener, takes the current
 * state as a baseline and starts the thread. While started is true, pause() and resume() stop and
 * restart the thread; release() stops it, drops the listener and clears started. Each change is
 * stored in connected before a notice is posted, so the listener sees the state as of when the
 * notice runs.
 */
package app.prefs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class NetworkMonitor {

    public interface Listener {

        void onConnected();

        void onDisconnected();

    }

    private final Context context;

    private int interval = 1_000;//мс

    private boolean started;
    /**
     * Null whenever polling is stopped, which is how startPolling avoids starting a second thread.
     */
    private Thread poll;

    /**
     * Last observed state; the poll thread writes it and notifyListener reads it on the main
     * thread.
     */
    private boolean connected;

    private Listener listener;

    private void notifyListener() {

        // A notice posted before release() finds no listener.
        if (listener == null) {

            return;

        }

        if (connected) {

            listener.onConnected();

        } else {

            listener.onDisconnected();

        }

    }

    public NetworkMonitor(Context context) {

        this.context = context;

    }

    private void pollLoop() {

        try {

            // Ends once the thread is interrupted by pause() or release().
            while (!Thread.currentThread().isInterrupted()) {

                boolean networkConnected = isNetworkConnected();

                // Only a change posts a notice, so a steady state stays silent, and the first poll
                // compares against the baseline taken in register().
                if (connected != networkConnected) {

                    connected = networkConnected;

                    if (listener != null) {

                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {

                                notifyListener();

                            }
                        });

                    }

                }

                sleep(interval);

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    private void startPolling() {

        if (poll == null) {

            poll = new Thread(new Runnable() {
                @Override
                public void run() {

                    pollLoop();

                }
            });

            poll.start();

            // started stays true across pause(), which is how resume() knows polling was set up.
            started = true;

        }

    }

    /**
     * An interrupt during the sleep clears the interrupted flag, so it is set again to end the loop.
     */
    private void sleep(int milliseconds) {

        try {

            Thread.sleep(milliseconds);

        } catch (InterruptedException e) {

            Thread.currentThread().interrupt();

        }

    }

    private void stopPolling() {

        if (poll != null) {

            poll.interrupt();

            // Clearing the reference lets startPolling build a fresh thread, since a finished
            // thread cannot be restarted.
            poll = null;

        }

    }

    /**
     * True if Wi-Fi or mobile reports connected; otherwise the answer comes from the active
     * network. False when there is no connectivity service or no active network.
     */
    public boolean isNetworkConnected() {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {

            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (wifi != null) {

                if (wifi.isConnected()) {

                    return true;

                }

            }

            NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if (mobile != null) {

                if (mobile.isConnected()) {

                    return true;

                }

            }

            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

            if (netInfo != null) {

                return netInfo.isConnected();

            }

        }

        return false;

    }

    public void pause() {

        if (started) {

            stopPolling();

        }

    }

    /**
     * Restarts polling after pause(); does nothing before register() or after release().
     */
    public void resume() {

        if (started) {

            startPolling();

        }

    }

    public void release() {

        stopPolling();

        listener = null;

        started = false;

    }

    public void register(Listener listener) {

        this.listener = listener;
        connected = isNetworkConnected();

        startPolling();

    }


}
