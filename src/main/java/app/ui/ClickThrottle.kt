package app.ui

import android.view.View

/**
 * Prevents double-taps by making the view unclickable for 500 ms.
 */
object ClickThrottle {
    @JvmStatic
    fun View.debounceClick() {
        // Taps arriving before the delay elapses are ignored.
        isClickable = false
        // Re-enabled by a posted runnable; repeat calls each post another.
        postDelayed({ isClickable = true }, 500L)
    }
}
