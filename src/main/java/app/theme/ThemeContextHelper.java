/*
 * Builds the Context a view should use by applying the materialThemeOverlay from its style, then
 * re-applying on top any theme given directly in the view's attributes. Each helper reads one
 * attribute set and recycles its TypedArray before returning.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.vellator.mnemonist.R;

public class ThemeContextHelper {

    private static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    private static final int[] styleAttrs = {R.attr.materialThemeOverlay};

    private static int readThemeAttr(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, themeAttrs);
        int androidTheme = array.getResourceId(0, 0);
        int appTheme = array.getResourceId(1, 0);
        array.recycle();
        // android:theme takes precedence over the app's theme attribute; 0 means neither is set.
        return androidTheme == 0 ? appTheme : androidTheme;
    }

    private static int readStyleAttr(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int overlayId = array.getResourceId(0, 0);
        array.recycle();
        return overlayId;
    }

    // Wraps the context with the overlay theme from the style, unless it already carries that theme.
    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int overlayId = readStyleAttr(context, attrs, defStyleAttr, defStyleRes);
        // Comparing theme ids avoids wrapping a context that already carries this overlay a second
        // time.
        boolean alreadyThemed = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayId;
        if (overlayId != 0 && !alreadyThemed) {
            Context wrapped = new ContextThemeWrapper(context, overlayId);
            int themeId = readThemeAttr(context, attrs);
            if (themeId != 0) {
                // Applying with force true lets the view's own theme override values from the
                // overlay.
                wrapped.getTheme().applyStyle(themeId, true);
            }
            return wrapped;
        } else {
            return context;
        }
    }
}
