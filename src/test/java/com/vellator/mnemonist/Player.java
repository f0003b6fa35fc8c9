package com.vellator.mnemonist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.vellator.mnemonist.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import app.analytics.Analytics;
import app.customlevel.CustomLevelPreferences;
import app.prefs.AdConfig;
import app.prefs.LocaleHelper;
import memorization.OtherLevelFragment;

/**
 * Plays the app as a user does: starts the real App and MainActivity under Robolectric, taps,
 * waits and reads the screen. Process-wide singletons are cleared first, as in a new process.
 */
public final class Player {

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    /**
     * The controller is kept so recreate() can build on it; activity is the instance that is
     * current when this Player is made.
     */
    private Player(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** Starts the app with these saved preferences (the language is English unless set). */
    public static Player start(Consumer<SharedPreferences.Editor> saved) {
        // English is written before the caller's changes, so a caller that saves its own language
        // overrides it.
        SharedPreferences.Editor editor = preferences().edit();
        editor.putString("KEY_STRING_CURRENT_LANGUAGE", "ENGLISH");
        saved.accept(editor);
        // commit() writes synchronously, so the values are stored before App.onCreate reads them.
        editor.commit();
        return startAsIs();
    }

    public static Player start() {
        return start(editor -> { });
    }

    /** Starts the app with the preferences exactly as they are. */
    public static Player startAsIs() {
        // Cleared before App.onCreate runs again, so it builds these from the saved preferences
        // instead of reusing an earlier test's instances.
        clearSingletons();
        newProcess();
        Player player = new Player(Robolectric.buildActivity(MainActivity.class).setup());
        player.idle(1000);
        return player;
    }

    public static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * What a new process starts with: the device's locale (an earlier test's choice is forgotten),
     * then App.onCreate with the saved preferences.
     */
    private static void newProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // Taken from the system resources rather than the app's, because an earlier start may have
        // changed the app's locale.
        LocaleList device = Resources.getSystem().getConfiguration().getLocales();
        Locale.setDefault(device.get(0));
        Configuration configuration = new Configuration(app.getResources().getConfiguration());
        configuration.setLocales(device);
        app.getResources().updateConfiguration(configuration, app.getResources().getDisplayMetrics());
        // Runs after the locale reset, so the app starts from the device's language.
        app.onCreate();
    }

    private static void clearSingletons() {
        AdConfig.clearInstance();
        clearStatic(LocaleHelper.class, "locale");
        clearStatic(Analytics.class, "instance");
        clearStatic(CustomLevelPreferences.class, "instance");
    }

    /**
     * The field must be static, since set(null, ...) on an instance field throws
     * NullPointerException, which is not caught here. A renamed or missing field fails the test at
     * once.
     */
    private static void clearStatic(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper run for this long, as time passes on the device. */
    public void idle(long millis) {
        // The looper clock is advanced rather than waited on; everything due within the span runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public Fragment overlay() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_learning_container);
    }

    /**
     * Looks only inside the fragment in fragment_container, not in the overlay or in dialogs.
     * requireView() throws when that fragment has no view.
     */
    public <T extends View> T view(int id) {
        return screen().requireView().findViewById(id);
    }

    public void tap(int id) {
        view(id).performClick();
        // Half a second lets the click's posted work and any screen change run.
        idle(500);
    }

    public void longTap(int id) {
        view(id).performLongClick();
        idle(100);
    }

    public String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    public AlertDialog dialog() {
        // The cast fails when the latest dialog is not an androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the latest dialog, e.g. AlertDialog.BUTTON_POSITIVE. */
    public void answer(int button) {
        dialog().getButton(button).performClick();
        idle(500);
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Swipes left on the word screen, as a player moves on to the next word. */
    public void swipeLeft() {
        View word = view(R.id.text_switcher_word);
        // A 160-pixel drag to the left in 50 ms with y unchanged; no ACTION_UP is sent.
        word.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 100, 0));
        word.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 240, 100, 0));
        idle(100);
    }

    /** Swipes through a word-by-word screen and returns the words it showed. */
    public List<String> swipeThroughWords() {
        List<String> words = new ArrayList<>();
        // Stops once the swipes leave the word-by-word screen. When the starting screen is not
        // one, the list is empty.
        while (screen() instanceof OtherLevelFragment) {
            // Robolectric's ViewAnimator shadow keeps its own index, so the text goes to child 1.
            TextSwitcher word = view(R.id.text_switcher_word);
            words.add(((TextView) word.getChildAt(1)).getText().toString());
            swipeLeft();
        }
        return words;
    }

    /** Recreates the activity, as a rotation does; play goes on in the new one. */
    public Player recreate() {
        // The controller now holds a new activity, and this Player's activity field still points
        // at the old one, so play on with the returned Player.
        controller.recreate();
        return new Player(controller);
    }

    public void back() {
        // Calls the activity's handler directly instead of dispatching a key event.
        activity.onBackPressed();
        idle(500);
    }
}
