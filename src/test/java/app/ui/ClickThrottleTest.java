/*
 * Checks that debounceClick makes a view unclickable right away and clickable again exactly 500 ms
 * later on the main looper clock.
 */
package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClickThrottleTest {

    @Test
    public void debounceClickBlocksTapsFor500ms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        // Lets the activity finish its pending setup so the later idleFor counts only the
        // throttle's delay.
        shadowOf(Looper.getMainLooper()).idle();
        ClickThrottle.debounceClick(view);
        assertFalse(view.isClickable());

        // At 499 ms the view is still blocked; one more millisecond reaches 500 and frees it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(view.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(view.isClickable());
    }
}
