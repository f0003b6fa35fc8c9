/*
 * Wraps one FirebaseAnalytics instance in a process-wide singleton that init must create before
 * getInstance is used, and logs each event under its lowercase enum name.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class Analytics private constructor(context: Context) {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    companion object {
        private var instance: Analytics? = null

        fun init(context: Context) {
            if (instance == null) {
                instance = Analytics(context)
            }
        }

        // Throws a NullPointerException if init has not run yet.
        fun getInstance() = instance!!
    }

    fun logEvent(event: AnalyticsEvent, params: Bundle?) =
        firebaseAnalytics.logEvent(event.toString(), params)
}
