package app.billing2

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.vellator.mnemonist.R

/**
 * Offered before a custom level while it is not bought: buy the unlock, get a key from a rewarded
 * ad, or start by using one of the keys left (only while there is one).
 */
class ConfirmDialog(
    private val context: Context,
    private val countKeys: Int,
    private val onBuy: () -> Unit,
    private val onGetKey: () -> Unit,
    private val onStart: () -> Unit
) {

    /**
     * Buy is the negative button and get-key the neutral one, so the positive slot is left for
     * start.
     */
    fun show() {
        val builder = AlertDialog.Builder(context, R.style.DialogTheme)
            .setTitle(R.string.custom_level_dialog_title)
            .setMessage(context.getString(R.string.custom_level_dialog_message, countKeys))
            .setNegativeButton(R.string.buy) { _, _ -> onBuy() }
            .setNeutralButton(R.string.custom_level_dialog_get_key) { _, _ -> onGetKey() }
        // With no keys left there is no start button, so a custom level opens only through the
        // unlock or a new key.
        if (countKeys > 0) {
            builder.setPositiveButton(R.string.custom_level_dialog_start) { _, _ -> onStart() }
        }
        val dialog = builder.create()
        // The window exists only after create(), so the animation style is set here rather than on
        // the builder.
        dialog.window?.attributes?.windowAnimations = R.style.DialogTheme
        dialog.show()
    }
}
