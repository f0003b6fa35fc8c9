/*
 * Gives short vibration pulses, rate-limited, and only while the system haptic-feedback setting is
 * on. start fetches the vibrator only if the VIBRATE permission is granted, reads the setting
 * once, and registers a content observer that refreshes hapticEnabled on each later change. stop
 * drops the vibrator and unregisters the observer. vibrate does nothing unless a vibrator is held
 * and the setting is on, so it only takes effect between start and stop.
 */
package app.haptics;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;

public class HapticController {

    private final Context context;
    private final ContentObserver hapticObserver;

    private Vibrator vibrator;
    /**
     * Volatile because the observer writes it on a different thread from the one calling vibrate.
     */
    private volatile boolean hapticEnabled;
    private long lastVibrateTime;

    public HapticController(Context context) {
        this.context = context;
        // A null handler means onChange runs on whichever thread delivers the notification, not
        // the main thread.
        hapticObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                hapticEnabled = isHapticFeedbackEnabled(HapticController.this.context);
            }
        };
    }

    public void start() {
        if (hasVibratePermission(context)) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        hapticEnabled = isHapticFeedbackEnabled(context);
        Uri hapticSettingUri = Settings.System.getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED);
        context.getContentResolver().registerContentObserver(hapticSettingUri, false, hapticObserver);
    }

    public void stop() {
        vibrator = null;
        context.getContentResolver().unregisterContentObserver(hapticObserver);
    }

    public void vibrate() {
        if (vibrator == null || !hapticEnabled) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Allows at most one 50 ms pulse per 125 ms of uptime. A call 100 ms after the last pulse
        // is dropped; a call at 125 ms vibrates and resets the timer. lastVibrateTime starts at 0,
        // so the first call vibrates once uptime is at least 125 ms.
        if (now - lastVibrateTime >= 125) {
            vibrator.vibrate(50);
            lastVibrateTime = now;
        }
    }

    private boolean hasVibratePermission(Context context) {
        return (context.getPackageManager()
                .checkPermission(
                        Manifest.permission.VIBRATE,
                        context.getPackageName())
                == PackageManager.PERMISSION_GRANTED);
    }

    private static boolean isHapticFeedbackEnabled(Context context) {
        // A missing setting defaults to 0, which counts as off; only the exact value 1 counts as
        // on.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
    }
}
