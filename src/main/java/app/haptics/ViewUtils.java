/*
 * Static view helpers: dimming a color, reading the theme accent color and a boolean theme
 * attribute, guarded accessibility announcements, and building a scale pulse animator. They share
 * no state and can be called in any order.
 */
package app.haptics;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public class ViewUtils {

    private static final float CLICK_DIM_FACTOR = 0.8f;

    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);

        // Only the HSV value (brightness) is scaled, so hue and saturation stay the same; for
        // example, a value of 1.0 becomes 0.8. HSVToColor without an alpha argument returns an
        // opaque color.
        hsv[2] *= CLICK_DIM_FACTOR;

        return Color.HSVToColor(hsv);
    }

    public static int getAccentColor(Context context) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows theme references, so data holds the final color rather than a
        // reference id.
        context.getTheme().resolveAttribute(android.R.attr.colorAccent, typedValue, true);
        return typedValue.data;
    }

    public static void announceForAccessibility(View view, CharSequence text) {
        if (view != null && text != null) {
            view.announceForAccessibility(text);
        }
    }

    public static boolean getBooleanAttr(Context context, boolean defValue) {
        // Looks up the attribute id in AttrIds.value in the current theme and returns defValue
        // when the theme does not set it.
        return getBooleanFromStyle(context, AttrIds.value, defValue);
    }

    private static boolean getBooleanFromStyle(Context context, int attrId, boolean defValue) {
        TypedArray array = context.getTheme().obtainStyledAttributes(new int[]{attrId});
        try {
            return array.getBoolean(0, defValue);
        } finally {
            array.recycle();
        }
    }

    public static ObjectAnimator createPulseAnimator(View target, float scaleX, float scaleY) {
        // Both axes get identical keyframes, so the view scales evenly. It goes from 1 to scaleX
        // at 27.5% of the time, to scaleY at 69%, and back to 1 at the end. With the 544 ms
        // duration these points fall near 150 ms and 375 ms.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofKeyframe("scaleX",
                        Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(0.275f, scaleX),
                        Keyframe.ofFloat(0.69f, scaleY),
                        Keyframe.ofFloat(1f, 1f)),
                PropertyValuesHolder.ofKeyframe("scaleY",
                        Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(0.275f, scaleX),
                        Keyframe.ofFloat(0.69f, scaleY),
                        Keyframe.ofFloat(1f, 1f))
        );
        anim.setDuration(544);
        return anim;
    }
}
