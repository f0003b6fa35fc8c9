/*
 * Checks the daily training reminder: its alarm, its notification texts and its settings. Alarms
 * are read back from Robolectric's AlarmManager shadow and compared as strings formatted to the
 * minute, and next works out when a given hour:minute comes next. Some tests start the whole app
 * through Player; others call the receiver or Preferences directly, with prefs changing the saved
 * values between calls. Expected times follow the real clock, and daysAgo builds past timestamps
 * in day-of-year terms.
 */
package com.vellator.mnemonist.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.Consumer;

import app.prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Robolectric's application for this test; Player.preferences reads the default preferences of
     * this same object.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsTurnTheReminderOffAndOnAndMoveIt() {
        Player player = Player.start(editor -> editor.putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true));
        // With no time saved, the alarm is set for the next 18:00.
        assertEquals(next(18, 0), alarm());
        player.tap(R.id.fab_settings);
        assertEquals("18:00", player.text(R.id.tv_notification_time));
        // The switch toggles: the first tap cancels the alarm, the second sets it again at the
        // same time.
        player.tap(R.id.switch_notification);
        assertNull(alarm());
        player.tap(R.id.switch_notification);
        assertEquals(next(18, 0), alarm());

        player.tap(R.id.vg_notification_time);
        // The time picker is a dialog fragment, so it is found among the activity's fragments
        // rather than through Player.dialog.
        DialogFragment picker = timePicker(player);
        RadialPickerLayout clock = picker.requireDialog().findViewById(R.id.mdtp_time_picker);
        assertEquals(18, clock.getHours());
        // Sets the clock directly and confirms with the picker's own OK button.
        clock.setTime(new Timepoint(7, 30));
        picker.requireDialog().findViewById(R.id.mdtp_ok).performClick();
        player.idle(500);
        assertEquals("07:30", player.text(R.id.tv_notification_time));
        assertEquals(next(7, 30), alarm());
    }

    @Test
    public void eachStartRearmsTheReminderOnlyWhileItIsOn() {
        // A saved hour of 9 with no minute gives 09:00.
        Player.start(editor -> editor.putInt("KEY_INT_TIME_HOUR_NOTIFICATION", 9));
        assertEquals(next(9, 0), alarm());
        // Cancels the first start's alarm; otherwise the old 09:00 alarm would still be next and
        // the second start could not be judged alone.
        alarmManager().cancel(shadowOf(alarmManager()).peekNextScheduledAlarm().operation);
        // With pref_notification off, a start sets no alarm.
        Player.start(editor -> editor.putBoolean("pref_notification", false));
        assertNull(alarm());
    }

    @Test
    public void theAlarmShowsTheMissedDaysAndArmsTheNext() {
        // Six days since the last completed level; the text below carries that 6.
        Player.start(editor -> editor.putLong("KEY_LONG_LAST_DATE_LEVEL_COMPLETE", daysAgo(6)));
        fireTheAlarm();
        assertEquals("You haven't trained for 6 days. Come back and train your memory!", notificationText());
        // fireTheAlarm took the old alarm off the schedule, so this one was set by the receiver
        // for the next 18:00.
        assertEquals(next(18, 0), alarm());
    }

    @Test
    public void bootOnlyRearms() {
        // Only preferences are written and the app is not started, so any alarm must come from the
        // boot broadcast.
        prefs(editor -> editor.putLong("KEY_LONG_LAST_DATE_LEVEL_COMPLETE", daysAgo(6)));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered on the main looper, so it is run before the checks.
        shadowOf(app.getMainLooper()).idle();
        assertEquals(next(18, 0), alarm());
        // Six days are missed, yet boot posts no notification.
        assertEquals(0, shadowOf(notificationManager()).size());
    }

    @Test
    public void textsFollowTheMissedDaysTheEndBonusAndTheRotation() {
        String[] rotating = app.getResources().getStringArray(R.array.text_notification);
        // With no last-completion date saved, the first receive posts nothing but stores a date.
        receive();
        assertEquals(0, shadowOf(notificationManager()).size());
        assertTrue(Player.preferences().contains("KEY_LONG_LAST_DATE_LEVEL_COMPLETE"));
        // Two missed days gives the rotating texts, one per receive, in array order.
        prefs(editor -> editor.putLong("KEY_LONG_LAST_DATE_LEVEL_COMPLETE", daysAgo(2)));
        receive();
        assertEquals(rotating[0], notificationText());
        receive();
        assertEquals(rotating[1], notificationText());
        // Once the end bonus is shown, the all-game-complete text replaces the rotating one.
        prefs(editor -> editor.putBoolean("KEY_IS_SHOW_RESULT_END_BONUS", true));
        receive();
        assertEquals(app.getString(R.string.text_notification_all_game_complete), notificationText());
        // Five missed days wins over the end bonus flag, which is still set.
        prefs(editor -> editor.putLong("KEY_LONG_LAST_DATE_LEVEL_COMPLETE", daysAgo(5)));
        receive();
        assertEquals(app.getString(R.string.text_notification_last_days, 5), notificationText());
    }

    @Test
    public void rotatingTextsWrapAround() {
        Preferences preferences = new Preferences(app);
        int count = app.getResources().getStringArray(R.array.text_notification).length;
        // This is call 1; the loop makes calls 2 to count, so call count+1 returns the first text
        // again.
        String first = preferences.nextNotificationText();
        for (int i = 1; i < count; i++) {
            preferences.nextNotificationText();
        }
        assertEquals(first, preferences.nextNotificationText());
    }

    @Test
    public void reminderTimeRollsToTomorrowOnceReached() {
        Calendar now = Calendar.getInstance();
        Calendar soon = Calendar.getInstance();
        // Two minutes ahead is still to come, so it stays on that date; the current minute counts
        // as reached and rolls to tomorrow.
        soon.add(Calendar.MINUTE, 2);
        Preferences preferences = new Preferences(app);
        preferences.setNotificationTime(soon.get(Calendar.HOUR_OF_DAY), soon.get(Calendar.MINUTE));
        assertEquals(minute(soon.getTimeInMillis()), minute(preferences.getNotificationCalendar().getTimeInMillis()));
        preferences.setNotificationTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        now.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(minute(now.getTimeInMillis()), minute(preferences.getNotificationCalendar().getTimeInMillis()));
    }

    /** The next time the clock shows hour:minute, to the minute. */
    private static String next(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds are left as now and the minute format drops them; a time at or before now moves
        // one day on, e.g. 07:30 asked at 18:00 gives tomorrow's 07:30.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return minute(calendar.getTimeInMillis());
    }

    private static String minute(long millis) {
        // Locale.US keeps the digits and layout fixed, while Player changes the default locale
        // from test to test.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(millis);
    }

    /** That many days ago as the app counts them, with 365-day years. */
    private static long daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR) - days;
        // Below day 1 it steps into last year and adds 365, e.g. 6 days before day 3 gives day 362
        // of the year before.
        if (day < 1) {
            calendar.add(Calendar.YEAR, -1);
            day += 365;
        }
        calendar.set(Calendar.DAY_OF_YEAR, day);
        return calendar.getTimeInMillis();
    }

    private void prefs(Consumer<SharedPreferences.Editor> change) {
        SharedPreferences.Editor editor = Player.preferences().edit();
        change.accept(editor);
        editor.commit();
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** When the reminder's alarm goes off next, or null when none is set. */
    private String alarm() {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager()).peekNextScheduledAlarm();
        // Every reminder alarm is expected to be RTC_WAKEUP.
        assertTrue(alarm == null || alarm.type == AlarmManager.RTC_WAKEUP);
        // peek leaves the alarm scheduled, unlike the get in fireTheAlarm.
        return alarm == null ? null : minute(alarm.getTriggerAtMs());
    }

    /** The next alarm goes off: it is taken off the schedule and its PendingIntent is sent. */
    private void fireTheAlarm() {
        // get removes the alarm from the shadow's schedule, so a later alarm() sees only what the
        // receiver sets.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager()).getNextScheduledAlarm();
        try {
            // PendingIntent.send throws a checked exception when the intent is canceled; here that
            // fails the test.
            alarm.operation.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(app.getMainLooper()).idle();
    }

    /** The reminder's alarm, delivered straight to the receiver. */
    private void receive() {
        // Calls onReceive directly with an explicit intent, so no scheduled alarm is used up and
        // no looper run is needed.
        new TimeNotification().onReceive(app, new Intent(app, TimeNotification.class));
    }

    private String notificationText() {
        // Reads the first notification in the shadow's list; the checks after repeated receives
        // rely on it holding the latest text.
        Notification notification = shadowOf(notificationManager()).getAllNotifications().get(0);
        return notification.extras.getString(Notification.EXTRA_TEXT);
    }

    private static DialogFragment timePicker(Player player) {
        for (Fragment fragment : player.activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TimePickerDialog) {
                return (DialogFragment) fragment;
            }
        }
        // Reached when the tap on the time row opened no TimePickerDialog.
        throw new AssertionError("no time picker");
    }
}
