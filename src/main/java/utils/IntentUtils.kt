package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.store.StoreLinks
import com.vellator.mnemonist.R

/**
 * Intents that leave the app: sharing it and writing to its developer.
 */
class IntentUtils {

    companion object {

        /**
         * The web store URL, so a shared link works without a store app.
         */
        fun getAppLink(context: Context): String = StoreLinks.WEB_PAGE + context.packageName

        fun share(context: Context, title: String, text: String) {
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text)
            // The chooser asks for the target app every time, even when a default is set.
            context.startActivity(Intent.createChooser(intent, title))
        }

        /**
         * An e-mail to the developer, with the app's name as its subject.
         */
        fun sendErrorReport(context: Context) {
            // ACTION_SENDTO with a mailto: URI limits the choice to e-mail apps.
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.developer_email)))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.info_report_error)))
        }
    }
}
