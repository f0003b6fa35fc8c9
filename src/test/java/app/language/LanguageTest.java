/*
 * Drives the app's language choice through the Player harness under Robolectric. pick taps a row
 * of the language list, waits, and returns the activity the controller holds after the recreation.
 * The tests check that the choice is stored in preferences, that recreated screens speak it, that
 * the language screen opened from settings returns there, and that the chosen locale survives a
 * configuration change. screen and text read the fragment in the main container and a text view
 * inside it.
 */
package app.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;
import com.vellator.mnemonist.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.menu.MenuFragment;
import app.nav.LearningFragment;
import settings.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    @Config(qualifiers = "de")
    public void firstRunChoiceIsSavedAndTheRecreatedMenuSpeaksIt() {
        // The device locale is German, yet row 1 must switch the app to Russian.
        Player player = Player.startAsIs();
        MainActivity recreated = pick(player, 1);
        // A language change recreates the activity, so the returned instance is a new one.
        assertNotSame(player.activity, recreated);
        assertEquals("RUSSIAN", Player.preferences().getString("KEY_STRING_CURRENT_LANGUAGE", null));
        assertTrue(screen(recreated) instanceof MenuFragment);
        assertEquals("Уровни", text(recreated, R.id.button_levels));
        // No menu tutorial flag was seeded, so the tutorial still sits in the learning container
        // of the new activity.
        assertTrue(recreated.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_learning_container) instanceof LearningFragment);
    }

    @Test
    public void fromSettingsTheLanguageScreenGoesBackToSettings() {
        Player player = Player.start(editor -> editor.putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true));
        player.tap(R.id.fab_settings);
        player.tap(R.id.vg_language);
        // With no stored choice the title is in English.
        assertEquals("Language", player.text(R.id.tv_title));
        MainActivity recreated = pick(player, 1);
        assertEquals("Язык", text(recreated, R.id.tv_title));
        // Back from the language screen goes to settings, not the menu, and settings names the new
        // language.
        recreated.onBackPressed();
        player.idle(500);
        assertTrue(screen(recreated) instanceof SettingsFragment);
        assertEquals("Русский", text(recreated, R.id.tv_language));
    }

    @Test
    public void chosenLocaleOutlivesAConfigurationChange() {
        Player.start(editor -> editor.putString("KEY_STRING_CURRENT_LANGUAGE", "RUSSIAN"));
        Application app = RuntimeEnvironment.getApplication();
        // The system rotates the screen: its new configuration carries the device language, and
        // it tells the application (Robolectric does not, so the test does).
        RuntimeEnvironment.setQualifiers("+land");
        app.onConfigurationChanged(app.getResources().getConfiguration());
        // The string stays Russian, so the application applies the stored language over the
        // configuration it is handed.
        assertEquals("Уровни", app.getString(R.string.menu_levels));
    }

    /** Taps the language in this row; the activity recreates itself, and the new one is returned. */
    private static MainActivity pick(Player player, int row) {
        RecyclerView list = player.view(R.id.rv_language);
        list.getChildAt(row).performClick();
        // One second lets the recreation finish before the controller's activity is read.
        player.idle(1000);
        return player.controller.get();
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) screen(activity).requireView().findViewById(id)).getText().toString();
    }
}
