package app.store

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens app pages in the store app, or in the browser where no store app is installed.
 */
class StoreLinks {

    companion object {

        /**
         * The package name is appended directly; IntentUtils also builds the share link from this.
         */
        const val WEB_PAGE = "https://play.google.com/store/apps/details?id="

        /**
         * The app that the result and more-apps screens recommend.
         */
        const val RECOMMENDED_APP = "com.example.mnemonist_numbers"

        fun openAppPage(context: Context, packageName: String) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(WEB_PAGE + packageName)))
            }
        }

        /**
         * This app's own page, where it can be rated.
         */
        fun openRatePage(context: Context) = openAppPage(context, context.packageName)
    }
}
