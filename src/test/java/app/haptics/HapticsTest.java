/*
 * Checks the haptic controller and two view helpers under Robolectric. started writes the system
 * haptic setting and can drop VIBRATE from the package's requested permissions, then starts a
 * fresh controller and advances the main looper one second. The tests then ask the shadow vibrator
 * whether each vibrate call reached it. Time moves only through the main looper, so each idleFor
 * sets the gap between taps.
 */
package app.haptics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HapticsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowVibrator vibrator = shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE));

    /** Sets the system haptic setting and whether the app holds VIBRATE (its manifest asks for it). */
    private HapticController started(int hapticSetting, boolean permitted) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, hapticSetting);
        if (!permitted) {
            // An empty requested list makes the app look as if it never asked for VIBRATE.
            shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).requestedPermissions = new String[0];
        }
        HapticController haptics = new HapticController(context);
        haptics.start();
        // Past the first 125 ms of uptime, as any running app is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return haptics;
    }

    @Test
    public void vibratesWhenEnabledDroppingTapsCloserThan125ms() {
        HapticController haptics = started(1, true);

        haptics.vibrate();
        assertTrue(vibrator.isVibrating());
        assertEquals(50, vibrator.getMilliseconds());
        // The 50 ms buzz has ended, and this tap, 100 ms after it, falls inside the 125 ms window
        // and is dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        haptics.vibrate();
        assertFalse(vibrator.isVibrating());
        // Now 130 ms after the last vibration that went through; the dropped tap did not restart
        // the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        haptics.vibrate();
        assertTrue(vibrator.isVibrating());

        // After stop, vibrate does nothing even with the window long past.
        haptics.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        haptics.vibrate();
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void staysStillWithHapticFeedbackOffOrWithoutThePermission() {
        started(0, true).vibrate();
        // Both controllers share the one shadow vibrator, so a single check covers both cases.
        started(1, false).vibrate();
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void viewUtilsDarkenColorsAndBuildThePulse() {
        // Each 255 channel of white becomes 204, which is 80 percent of it.
        assertEquals(Color.rgb(204, 204, 204), ViewUtils.darkenColor(Color.WHITE));
        View view = new View(context);
        ObjectAnimator pulse = ViewUtils.createPulseAnimator(view, 0.9f, 1.1f);
        assertEquals(544, pulse.getDuration());
        // With a null interpolator the animator runs linearly, so the play time maps straight to
        // progress.
        pulse.setInterpolator(null);
        pulse.setCurrentPlayTime(150);
        assertEquals(0.9f, view.getScaleX(), 0.001f);
        assertTrue(ViewUtils.getBooleanAttr(context, true));
    }
}
