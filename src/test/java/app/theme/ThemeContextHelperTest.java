/*
 * Checks that wrapContext wraps a style that has an overlay in a ContextThemeWrapper carrying that
 * overlay, does not wrap an already wrapped context a second time, and returns a context unchanged
 * for a style without an overlay.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeContextHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void wrapsInTheStylesOverlayOnceAndLeavesAStyleWithoutOne() {
        Context wrapped = ThemeContextHelper.wrapContext(context, null, 0, R.style.Widget_MaterialComponents_BottomAppBar_Colored);
        assertEquals(R.style.ThemeOverlay_MaterialComponents_BottomAppBar_Primary, ((ContextThemeWrapper) wrapped).getThemeResId());

        // Passing the result back in must return the same object, so no second wrapper is stacked
        // on top.
        assertSame(wrapped, ThemeContextHelper.wrapContext(wrapped, null, 0, R.style.Widget_MaterialComponents_BottomAppBar_Colored));
        assertSame(context, ThemeContextHelper.wrapContext(context, null, 0, R.style.Widget_MaterialComponents_BottomAppBar));
    }
}
