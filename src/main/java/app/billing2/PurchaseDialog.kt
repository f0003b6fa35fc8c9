package app.billing2

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.vellator.mnemonist.R

/**
 * Tells that the level needs more stars and offers to buy some; onBuy runs on "buy".
 */
class PurchaseDialog(private val context: Context, private val onBuy: () -> Unit) {

    fun show() {
        val dialog = AlertDialog.Builder(context, R.style.DialogTheme)
            .setTitle(R.string.not_enough_stars_title)
            .setMessage(R.string.not_enough_stars_message)
            .setPositiveButton(R.string.buy) { _, _ -> onBuy() }
            .setNegativeButton(R.string.cancel, null)
            .create()
        // The window exists only after create(), so the animation style is set here.
        dialog.window?.attributes?.windowAnimations = R.style.DialogTheme
        dialog.show()
    }
}
