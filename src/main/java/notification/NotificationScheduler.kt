/*
 * Arms and disarms the one alarm behind the daily reminder, waking the device at an absolute
 * wall-clock time. schedule and cancel build the same broadcast PendingIntent.
 */
package notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.vellator.mnemonist.receivers.TimeNotification

/**
 * The one alarm of the daily reminder: it fires TimeNotification, which re-arms it.
 */
class NotificationScheduler {

    companion object {

        fun schedule(context: Context, triggerAtMillis: Long) {
            alarmManager(context).set(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmIntent(context))
        }

        fun cancel(context: Context) {
            alarmManager(context).cancel(alarmIntent(context))
        }

        private fun alarmManager(context: Context) =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        /**
         * Request code, target and flags are the same on every call, so schedule replaces any
         * alarm already pending and cancel matches it.
         */
        private fun alarmIntent(context: Context): PendingIntent = PendingIntent.getBroadcast(
            context, 0, Intent(context, TimeNotification::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
