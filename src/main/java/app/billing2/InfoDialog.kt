package app.billing2

import android.content.Context
import com.vellator.mnemonist.R

/**
 * Tells that no rewarded ad is ready, so no key can be earned right now.
 */
class InfoDialog(private val context: Context) {

    fun show() {
        // Only an OK button is offered; there is nothing to choose here.
        DialogHelper.showDialog(context, R.string.no_ad_available_message, R.string.common_ok, null)
    }
}
