/*
 * Shows a daily reminder and arranges the next one each time this receiver gets a broadcast, but
 * does nothing when notifications are turned off in preferences. A boot broadcast only schedules
 * the next reminder at the preference calendar's time. Any other broadcast shows the reminder when
 * at least one day has passed since the last completion, then schedules the next one.
 * getNotificationText picks the text from the missed-day count and the preference state. Any
 * exception is caught and printed, so the receiver always returns normally.
 */
package com.vellator.mnemonist.receivers;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vellator.mnemonist.R;

import app.prefs.Preferences;
import helpers.NotificationHelper;
import notification.NotificationScheduler;

public class TimeNotification extends BroadcastReceiver {

    /**
     * Set in onReceive before getNotificationText runs, because that method reads it.
     */
    private int missedDays;

    private Preferences preferences;

    private String getNotificationText(Context context) {
        String text;
        // Five or more missed days outranks the end-bonus text. For example, 7 missed days gives
        // the last-days string formatted with 7.
        if (missedDays >= 5) {
            text = context.getResources().getString(
                    R.string.text_notification_last_days, missedDays);
        } else if (preferences.isEndBonusEnabled()) {
            text = context.getResources().getString(
                    R.string.text_notification_all_game_complete);
        } else {
            text = preferences.nextNotificationText();
        }
        return text;
    }

    private boolean isBootAction(Intent intent) {
        String action = intent.getAction();
        return Intent.ACTION_BOOT_COMPLETED.equals(action) ||
                Intent.ACTION_REBOOT.equals(action) ||
                "android.intent.action.QUICKBOOT_POWERON".equals(action) ||
                "com.htc.intent.action.QUICKBOOT_POWERON".equals(action);
    }

    private void scheduleNextAlarm(Context context) {
        NotificationScheduler.Companion.schedule(context,
                preferences.getNotificationCalendar().getTimeInMillis());
    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            preferences = new Preferences(context);
            if (!preferences.isNotificationEnabled()) {
                return;
            }

            // Boot broadcasts show nothing and only schedule the next reminder.
            if (isBootAction(intent)) {
                scheduleNextAlarm(context);
                return;
            }
            // The long day count from preferences is narrowed to int here.
            missedDays = (int) preferences.getDaysSinceLastComplete();

            if (missedDays > 0) {
                NotificationHelper.INSTANCE.show(context,
                        context.getString(R.string.notify_content_title),
                        getNotificationText(context),
                        R.drawable.ic_notification,
                        true);
            }

            // Runs even when no reminder was shown (zero missed days), so the next check is always
            // scheduled.
            scheduleNextAlarm(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
