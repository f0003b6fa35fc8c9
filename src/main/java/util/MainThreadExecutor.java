package util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts tasks to the main thread, e.g. from a timer thread that must touch views.
 */
public class MainThreadExecutor {

    public static void execute(Runnable task) {
        // Always posts, even from the main thread, so the task runs later and never inline.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
