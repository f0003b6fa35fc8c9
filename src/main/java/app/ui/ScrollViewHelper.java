package app.ui;

import android.view.View;

/**
 * Common setup of a screen's root or scroll container.
 */
public class ScrollViewHelper {

    /**
     * Turns off the over-scroll glow, as the level pager does for itself.
     */
    public static void setup(View view) {
        // Callers pass the vg_root view found in their layout, so that view must exist.
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
