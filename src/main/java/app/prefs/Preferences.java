/*
 * Wraps the default shared preferences with typed getters and setters for settings, purchases,
 * tutorial flags, progress counters and notification scheduling. Counters such as stars, hints,
 * remembered words and launches are read and then written back with the increment. Level progress
 * ties several keys together: completeLevel raises the completed count only the first time,
 * setLevelRating adds only the improvement to stars, and hasEnoughStars unlocks a level by stars.
 * Some keys come from string resources, so the context must have those strings.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationManagerCompat;

import com.vellator.mnemonist.R;

import java.util.Calendar;
import java.util.Date;

import app.billing2.TextSizeDialog;
import app.language.Language;
import app.levelselection.LevelSelectionFragment;

public class Preferences {

    /**
     * All keys live in this one default preferences file, shared with any other code that opens
     * it.
     */
    private SharedPreferences preferences;
    private Context context;

    //language
    private final String languageKey = "KEY_STRING_CURRENT_LANGUAGE";

    //settings
    private final String interstitialKey = "KEY_IS_SHOW_ADS_INTERSTITIAL_DIALOG";
    private final String disableAdsKey = "KEY_IS_BUY_DISABLE_ADS";
    private final String customLevelKey = "KEY_IS_BUY_CUSTOM_LEVEL";

    //theory size
    private final String textSizeKey = "KEY_TEXT_SIZE_IN_THEORY";

    public Preferences(Context context) {

        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        this.context = context;

    }

    /**
     * Relies on isLevelComplete still being false for a first completion, so it must run before
     * the level's flag is written.
     */
    private void countCompletedLevel(int level) {

        if (!isLevelComplete(level)) {

            // commit writes synchronously; apply, used elsewhere, writes in the background. Both
            // leave the new value readable right away through this object.
            preferences.edit().putInt("KEY_INT_COUNT_LEVEL_COMPLETE", getLevelCompleteCount() + 1).commit();

        }

    }

    public boolean isCustomLevelBought() {

        return preferences.getBoolean(customLevelKey, false);

    }

    public boolean isAdsDisabled() {

        return preferences.getBoolean(disableAdsKey, false);

    }

    public boolean isFabRecommendAnimationEnabled() {

        return preferences.getBoolean("KEY_IS_FAB_RECOMEND_APP_ANIMATION", true);

    }

    public boolean isEndBonusEnabled() {

        // Reads the same key as isResultEndBonus, so the two always agree.
        return isResultEndBonus();

    }

    public boolean isLevelComplete(int level) {

        return preferences.getBoolean("KEY_LEVEL_COMPLETE" + level, false);

    }

    public boolean isNotificationEnabled() {

        // When the system blocks notifications, this is false whatever the stored switch says;
        // otherwise the switch defaults to on.
        if (areNotificationsAllowed()) {

            return preferences.getBoolean(context.getString(R.string.key_notification), true);

        }

        return false;

    }

    public boolean areNotificationsAllowed() {

        try {

            return NotificationManagerCompat.from(context).areNotificationsEnabled();

        } catch (Exception e) {

            e.printStackTrace();

            // A failed system query counts as allowed, which leaves the stored switch in charge.
            return true;

        }

    }

    public boolean hasEnoughStars(int level) {

        // Compares the current stars with the threshold from getStarsRequired.
        return (getStars() >= getStarsRequired(level));

    }

    public boolean isRateAppEnabled() {

        return preferences.getBoolean("KEY_IS_RATE_APP_ENABLED", true);

    }

    public boolean isInterstitialDialogEnabled() {

        return preferences.getBoolean(interstitialKey, true);

    }

    public boolean isMemorizationLearningComplete() {

        return preferences.getBoolean("KEY_IS_SHOW_LEARNING_MEMORIZATION_COMPLETE", false);

    }

    public boolean isMenuLearningComplete() {

        return preferences.getBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", false);

    }

    public boolean isRememberChoiceLearningComplete() {

        return preferences.getBoolean("KEY_IS_SHOW_LEARNING_REMEMBER_CHOICE_COMPLETE", false);

    }

    public boolean isRememberWriteLearningComplete() {

        return preferences.getBoolean("KEY_IS_SHOW_LEARNING_REMEMBER_WRITE_COMPLETE", false);

    }

    public boolean isRwSrAutoLearningComplete() {

        return preferences.getBoolean("KEY_IS_SHOW_LEARNING_RW_SR_MODE_AUTO_COMPLETE", false);

    }

    public boolean isRwSrOneLearningComplete() {

        // The key must match markRwSrOneComplete character for character, or the flag reads back
        // false.
        return preferences.getBoolean("KEY_IS_SHOW_LEARNING_RW_SR_MODE_ONE_COMPLETE ", false);

    }

    public boolean isOpenBonusDialogShown() {

        return preferences.getBoolean("KEY_IS_SHOW_OPEN_BONUS_DIALOG", false);

    }

    public boolean isResultEndBonus() {

        return preferences.getBoolean("KEY_IS_SHOW_RESULT_END_BONUS", false);

    }

    public boolean isResultEndStandard() {

        return preferences.getBoolean("KEY_IS_SHOW_RESULT_END_STANDARD", false);

    }

    public boolean isTimeInLevels() {

        // The key comes from a string resource, so renaming that resource moves the setting to a
        // new key and resets it to the default.
        return preferences.getBoolean(context.getString(R.string.key_time_in_levels), true);

    }

    public boolean isVibrationEnabled() {

        return preferences.getBoolean(context.getString(R.string.key_vibration), true);

    }

    public void setTimeInLevels(boolean enabled) {

        preferences.edit().putBoolean(context.getString(R.string.key_time_in_levels), enabled).apply();

    }

    public void setVibrationEnabled(boolean enabled) {

        preferences.edit().putBoolean(context.getString(R.string.key_vibration), enabled).apply();

    }

    /**
     * Pads values below 10 with a leading zero: 9 and 5 give "09:05", while 18 and 30 give
     * "18:30".
     */
    public String formatTime(int hours, int minutes) {

        String dayHoursString = hours < 10 ?
                "0" + hours :
                String.valueOf(hours);

        String dayMinutesString = minutes < 10 ?
                "0" + minutes :
                String.valueOf(minutes);

        return dayHoursString + ":" + dayMinutesString;

    }

    public void awardBonusMenuTitle() {

        // A one-time award: the flag written after adding 5 stars stops later calls from paying
        // again.
        if (!isBonusMenuTitleAwarded()) {

            addStars(5);
            preferences.edit().putBoolean("KEY_IS_BONUS_MENU_TITLE", true).commit();

        }

    }

    public void awardBonusResultText() {

        if (!isBonusResultTextAwarded()) {

            addStars(5);
            preferences.edit().putBoolean("KEY_IS_BONUS_RESULT_TEXT_VIEW", true).commit();

        }

    }

    public void setFabMethodicsAnimation(boolean enabled) {

        preferences.edit().putBoolean("KEY_IS_FAB_METODICS_ANIMATION", enabled).commit();

    }

    public void setCustomLevelBought(boolean bought) {

        preferences.edit().putBoolean(customLevelKey, bought).apply();

    }

    /**
     * Adds to the current count, which starts at 3 for new users; a negative amount subtracts.
     */
    public void addHints(int hints) {

        preferences.edit().putInt("KEY_INT_COUNT_HINTS", getHints() + hints).commit();

    }

    public void setAdsDisabled(boolean disabled) {

        preferences.edit().putBoolean(disableAdsKey, disabled).apply();

    }

    public void setLanguage(Language language) {

        preferences.edit().putString(languageKey, language.getKey()).apply();

    }

    public void addRememberedWords(int wordsCount) {

        preferences.edit().putInt("KEY_INT_COUNT_REMEMBERED_WORDS", getRememberedWords() + wordsCount).commit();

    }

    public void setCurrentLevel(int level) {

        // A level outside 1 to the level count is dropped without error, and the stored level
        // stays as it was.
        if (level > 0 && level <= LevelSelectionFragment.getLevelCount(context)) {

            preferences.edit().putInt("KEY_INT_CURRENT_LEVEL", level).commit();

        }

    }

    /**
     * Shared by the bonus awards and setLevelRating; it adds to the stored total, which starts at
     * 0.
     */
    public void addStars(int stars) {

        preferences.edit().putInt("KEY_INT_COUNT_STARS", getStars() + stars).commit();

    }

    public void setFabRecommendAnimation(boolean enabled) {

        preferences.edit().putBoolean("KEY_IS_FAB_RECOMEND_APP_ANIMATION", enabled).apply();

    }

    public String[] getAllWords() {

        return context.getResources().getStringArray(R.array.all_words);

    }

    public void saveLastCompleteDate() {

        // Stores wall-clock milliseconds; getLastCompleteDate reads 0 as never saved.
        preferences.edit().putLong("KEY_LONG_LAST_DATE_LEVEL_COMPLETE", Calendar.getInstance().getTimeInMillis()).commit();

    }

    public int getLaunchCount() {

        return preferences.getInt("KEY_INT_COUNT_LAUNCH", 0);

    }

    public void countLaunch() {

        preferences.edit().putInt("KEY_INT_COUNT_LAUNCH", getLaunchCount() + 1).apply();

    }

    public int getLevelCompleteCount() {

        return preferences.getInt("KEY_INT_COUNT_LEVEL_COMPLETE", 0);

    }

    public void completeLevel(int level) {

        // Counted before the flag is set, so a first completion raises the count and a repeat does
        // not.
        countCompletedLevel(level);

        //saved complete level
        preferences.edit().putBoolean("KEY_LEVEL_COMPLETE" + level, true).apply();

        saveLastCompleteDate();

    }

    public int getHints() {

        return preferences.getInt("KEY_INT_COUNT_HINTS", 3);

    }

    public void setNotificationEnabled(boolean enabled) {

        preferences.edit().putBoolean(context.getString(R.string.key_notification), enabled).apply();

    }

    public int getRememberedWords() {

        return preferences.getInt("KEY_INT_COUNT_REMEMBERED_WORDS", 0);

    }

    public void setMethodicsPosition(int page) {

        preferences.edit().putInt("KEY_INT_METODICS_POSITION", page).commit();

    }

    public int getStars() {

        return preferences.getInt("KEY_INT_COUNT_STARS", 0);

    }

    public void setRateAppEnabled(boolean enabled) {

        preferences.edit().putBoolean("KEY_IS_RATE_APP_ENABLED", enabled).apply();

    }

    public Language getLanguage() {

        // When nothing is stored, null goes to Language.fromKey; getLanguageOrDefault turns a null
        // result into English.
        return Language.fromKey(preferences.getString(languageKey, null));

    }

    public void setLevelRating(int level, int rating) {

        // Only an improvement counts: raising a level from 1 to 3 stores 3 and adds 2 stars, while
        // a lower or equal rating changes nothing.
        int currentRating = getLevelRating(level);

        if (rating > currentRating) {

            preferences.edit().putInt("KEY_INT_RATING" + level, rating).commit();

            addStars(rating - currentRating);

        }

    }

    public Language getLanguageOrDefault() {

        Language language = getLanguage();

        return language == null
                ? Language.ENGLISH
                : language;

    }

    public void setInterstitialDialogEnabled(boolean enabled) {

        preferences.edit().putBoolean(interstitialKey, enabled).apply();

    }

    public int getCurrentLevel() {

        // Defaults to level 1 when nothing is saved.
        return preferences.getInt("KEY_INT_CURRENT_LEVEL", 1);

    }

    public void markMemorizationComplete() {

        preferences.edit().putBoolean("KEY_IS_SHOW_LEARNING_MEMORIZATION_COMPLETE", true).commit();

    }

    public long getDaysSinceLastComplete() {

        // getLastCompleteDate also stores today when nothing was saved, so a first call returns 0
        // days.
        Calendar savedDate = Calendar.getInstance();
        savedDate.setTime(getLastCompleteDate());

        Calendar today = Calendar.getInstance();

        int currentDayInYear = today.get(Calendar.DAY_OF_YEAR);
        int savedDayInYear = savedDate.get(Calendar.DAY_OF_YEAR);

        //переход в новом году
        long differDay = currentDayInYear < savedDayInYear
                ? currentDayInYear + (365 - savedDayInYear)
                : currentDayInYear - savedDayInYear;

        if (differDay < 0) {

            saveLastCompleteDate();

        }

        return differDay;

    }

    public void markMenuComplete() {

        preferences.edit().putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true).commit();

    }

    public Date getLastCompleteDate() {

        // A stored 0 means never saved; the current time is then stored and returned.
        long time = preferences.getLong("KEY_LONG_LAST_DATE_LEVEL_COMPLETE", 0);

        if (time == 0) {

            saveLastCompleteDate();

            return Calendar.getInstance().getTime();

        }

        return new Date(time);

    }

    public void markRememberChoiceComplete() {

        preferences.edit().putBoolean("KEY_IS_SHOW_LEARNING_REMEMBER_CHOICE_COMPLETE", true).commit();

    }

    public void markRememberWriteComplete() {

        preferences.edit().putBoolean("KEY_IS_SHOW_LEARNING_REMEMBER_WRITE_COMPLETE", true).commit();

    }

    public int getMethodicsPosition() {

        return preferences.getInt("KEY_INT_METODICS_POSITION", 0);

    }

    public void markRwSrAutoComplete() {

        preferences.edit().putBoolean("KEY_IS_SHOW_LEARNING_RW_SR_MODE_AUTO_COMPLETE", true).commit();

    }

    public int getLevelRating(int level) {

        return preferences.getInt("KEY_INT_RATING" + level, 0);

    }

    public void markRwSrOneComplete() {

        preferences.edit().putBoolean("KEY_IS_SHOW_LEARNING_RW_SR_MODE_ONE_COMPLETE ", true).commit();

    }

    public String getNotificationTime() {

        // With nothing stored, the defaults give "18:00".
        return formatTime(
                preferences.getInt("KEY_INT_TIME_HOUR_NOTIFICATION", 18),
                preferences.getInt("KEY_INT_TIME_MINUTE_NOTIFICATION", 0)
        );

    }

    public void markOpenBonusDialog() {

        preferences.edit().putBoolean("KEY_IS_SHOW_OPEN_BONUS_DIALOG", true).commit();

    }

    public String nextNotificationText() {

        String[] textNotifications = context.getResources().getStringArray(R.array.text_notification);

        int number = preferences.getInt("KEY_INT_NUMBER_NOTIFICATION", 0);

        // The index steps round the array: with 4 texts, a stored 3 returns the fourth text and
        // stores 0. The resource array must not be empty, since a modulo by zero throws.
        preferences.edit().putInt("KEY_INT_NUMBER_NOTIFICATION", (number + 1) % textNotifications.length).commit();

        return textNotifications[number];

    }

    public void setResultEndBonus(boolean shown) {

        preferences.edit().putBoolean("KEY_IS_SHOW_RESULT_END_BONUS", shown).commit();

    }

    public int getTextSize() {

        // Defaults to the second entry of TextSizeDialog.TEXT_SIZES.
        return preferences.getInt(textSizeKey, TextSizeDialog.TEXT_SIZES[1]);

    }

    public void setResultEndStandard(boolean shown) {

        preferences.edit().putBoolean("KEY_IS_SHOW_RESULT_END_STANDARD", shown).commit();

    }

    public Calendar getNotificationCalendar() {

        Calendar calendar = Calendar.getInstance();

        int hour = preferences.getInt("KEY_INT_TIME_HOUR_NOTIFICATION", 18);
        int minute = preferences.getInt("KEY_INT_TIME_MINUTE_NOTIFICATION", 0);

        // If today's chosen time has already come, counting the same minute as passed, the date
        // moves to tomorrow. For example, at 18:30 with an 18:00 setting the result is 18:00 the
        // next day, and at 17:59 it is 18:00 today.
        if (calendar.get(Calendar.HOUR_OF_DAY) > hour ||
                (calendar.get(Calendar.HOUR_OF_DAY) == hour && calendar.get(Calendar.MINUTE) >= minute)
        ) {

            calendar.add(Calendar.DAY_OF_MONTH, 1);

        }

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Milliseconds are not reset, so the result keeps those of the moment of the call.
        calendar.set(Calendar.SECOND, 0);

        return calendar;

    }

    public void setTextSize(int textSize) {

        preferences.edit().putInt(textSizeKey, textSize).apply();

    }

    public void setNotificationTime(int hour, int minute) {

        // Hour and minute are separate keys; getNotificationTime and getNotificationCalendar read
        // them back with 18 and 0 as defaults.
        preferences.edit().putInt("KEY_INT_TIME_HOUR_NOTIFICATION", hour).commit();
        preferences.edit().putInt("KEY_INT_TIME_MINUTE_NOTIFICATION", minute).commit();

    }

    /**
     * Returns the words from start up to but not including end, trimmed and lower-cased in the
     * default locale. For example, start 2 and end 5 give the three words at indexes 2, 3 and 4.
     */
    public String[] getWordsRange(int start, int end) {

        String[] words = null;

        if (start >= 0 && start < end) {

            String[] allWords = this.getAllWords();

            // end may be at most the array length; otherwise, or if start is negative or not below
            // end, null is returned.
            if (end <= allWords.length) {

                words = new String[end - start];

                int j = 0;

                for (int i = start; i < end; i++) {

                    words[j] = allWords[i].trim().toLowerCase();

                    j++;

                }

            }

        }

        return words;

    }

    public boolean isBonusMenuTitleAwarded() {

        return preferences.getBoolean("KEY_IS_BONUS_MENU_TITLE", false);

    }

    public boolean isBonusResultTextAwarded() {

        return preferences.getBoolean("KEY_IS_BONUS_RESULT_TEXT_VIEW", false);

    }

    public boolean isFabMethodicsAnimation() {

        return preferences.getBoolean("KEY_IS_FAB_METODICS_ANIMATION", false);

    }

    public int getStarsRequired(int level) {

        // Level 1 needs no stars and each later level needs 4 more, so level 3 needs 8 and level 5
        // needs 16.
        return (level - 1) * 4;

    }

    public int getVibrationMillis() {

        // A fixed length that is not stored in preferences.
        return 30;

    }

}
