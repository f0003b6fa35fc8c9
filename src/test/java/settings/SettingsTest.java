/*
 * Checks that the settings switches write preferences that the rest of the app reads. startMenu()
 * marks three tutorial flags as done. One test flips the vibration and level-time switches and
 * sees the level screen's time change from ∞ to Off. Two tests play level 1 to a right written
 * word and read the shadow vibrator to see whether it vibrated.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static Player startMenu() {
        return Player.start(editor -> editor
                .putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true)
                .putBoolean("KEY_IS_SHOW_LEARNING_MEMORIZATION_COMPLETE", true)
                .putBoolean("KEY_IS_SHOW_LEARNING_REMEMBER_WRITE_COMPLETE", true));
    }

    @Test
    public void switchesWriteWhatTheLevelsRead() {
        Player player = startMenu();
        player.tap(R.id.button_levels);
        assertEquals("∞", player.text(R.id.tv_time));
        player.back();
        player.tap(R.id.fab_settings);
        // All three switches start checked on a fresh install.
        for (int id : new int[]{R.id.switch_notification, R.id.switch_vibration, R.id.switch_time_in_levels}) {
            assertTrue(((CompoundButton) player.view(id)).isChecked());
        }
        assertEquals("English", player.text(R.id.tv_language));
        player.tap(R.id.switch_vibration);
        // Each tap turns a switch off and stores the value at once, since Preferences reads it
        // back before settings is left.
        player.tap(R.id.switch_time_in_levels);
        Preferences preferences = new Preferences(player.activity);
        assertFalse(preferences.isVibrationEnabled());
        assertFalse(preferences.isTimeInLevels());
        player.back();
        player.tap(R.id.button_levels);
        // With time in levels off, the level card shows Off instead of ∞.
        assertEquals("Off", player.text(R.id.tv_time));
    }

    @Test
    public void aRightWordVibratesWhileVibrationIsOn() {
        assertTrue(vibratesOnARightWord(startMenu()));
    }

    @Test
    public void vibrationSwitchedOffStaysQuiet() {
        Player player = startMenu();
        player.tap(R.id.fab_settings);
        player.tap(R.id.switch_vibration);
        player.back();
        assertFalse(vibratesOnARightWord(player));
    }

    /** Plays level 1's five words and writes the first one right in the recall. */
    private static boolean vibratesOnARightWord(Player player) {
        player.tap(R.id.button_levels);
        player.tap(R.id.button_start);
        // Swiping through level 1's five words opens the written recall; idle(500) lets its rows
        // be laid out.
        player.swipeThroughWords();
        player.idle(500);
        RecyclerView rows = player.view(R.id.recycler_view_remember);
        EditText first = rows.getChildAt(0).findViewById(R.id.edit_text_word);
        // Focus comes first, so the text change lands on the field as it would when typing.
        first.requestFocus();
        // The expected word is written trimmed and in lower case.
        first.setText(player.activity.getResources().getStringArray(R.array.all_words)[0].trim().toLowerCase());
        Vibrator vibrator = (Vibrator) player.activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Any recorded vibration time above zero counts as vibrating.
        return shadowOf(vibrator).getMilliseconds() > 0;
    }
}
