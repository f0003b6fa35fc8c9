/*
 * Posts the reminder notification, which opens MainActivity when tapped. On Android O and later it
 * first registers the reminder channel, whose visible name comes from a string resource. Every
 * call posts under the same notification id, so a new reminder replaces one still showing.
 */
package helpers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.vellator.mnemonist.R
import com.vellator.mnemonist.main.MainActivity

/**
 * Shows the reminder notification; tapping it opens the app.
 */
object NotificationHelper {

    private const val CHANNEL_ID = "reminder"
    private const val NOTIFICATION_ID = 1

    fun show(context: Context, title: String, text: String, smallIcon: Int, autoCancel: Boolean) {
        // Channels exist only from Android O on; on older versions NotificationCompat ignores the
        // channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, context.getString(R.string.notify_content_title),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        // FLAG_IMMUTABLE keeps the receiving app from changing the wrapped intent; recent Android
        // versions require either it or FLAG_MUTABLE.
        val openApp = PendingIntent.getActivity(
            context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(openApp)
            .setAutoCancel(autoCancel)
            .build()
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
    }
}
