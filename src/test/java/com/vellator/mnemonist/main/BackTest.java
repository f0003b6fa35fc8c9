/*
 * Checks what back does inside levels and on a result screen. start saves a star count, current
 * level 2 and three learning flags, so the taps reach the level screens directly. Inside a level,
 * back opens a leave dialog whose positive button leaves and whose negative button stays. On a
 * result, back goes to level selection and shows the bonus dialog.
 */
package com.vellator.mnemonist.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.levelselection.LevelSelectionFragment;
import app.remember.RememberWriteFragment;
import app.result.ResultFragment;
import app.ui.custom.CustomLevelFragment;
import memorization.CardsLevelFragment;
import memorization.OtherLevelFragment;

@RunWith(RobolectricTestRunner.class)
public class BackTest {

    private Player player;

    /**
     * The star count picks the case: 4 for ordinary play, 145 for the bonus check.
     */
    private void start(int stars) {
        player = Player.start(editor -> editor.putInt("KEY_INT_COUNT_STARS", stars)
                .putInt("KEY_INT_CURRENT_LEVEL", 2)
                .putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true)
                .putBoolean("KEY_IS_SHOW_LEARNING_MEMORIZATION_COMPLETE", true)
                .putBoolean("KEY_IS_SHOW_LEARNING_REMEMBER_WRITE_COMPLETE", true));
    }

    private String message() {
        // Reads the latest dialog's text by the platform message id, so it serves both the exit
        // and the bonus dialog.
        return ((TextView) player.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void backInALevelAsksToLeave() {
        start(4);
        player.tap(R.id.button_levels);
        player.tap(R.id.button_start);
        player.back();
        assertEquals(player.activity.getString(R.string.message_exit_level), message());
        // The negative answer keeps the player on the cards.
        player.answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(player.screen() instanceof CardsLevelFragment);

        // Moving on to recall asks first; the positive answer opens the write screen.
        player.tap(R.id.floating_action_button_next);
        player.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(player.screen() instanceof RememberWriteFragment);
        player.back();
        // Leaving during recall goes to level selection, not back to the cards.
        player.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(player.screen() instanceof LevelSelectionFragment);

        // Back from level selection reaches the menu, where the custom level is started.
        player.back();
        player.tap(R.id.button_custom_level);
        player.tap(R.id.btnStart);
        player.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(player.screen() instanceof OtherLevelFragment);
        player.back();
        // Leaving a custom level returns to the custom level screen instead of level selection.
        player.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(player.screen() instanceof CustomLevelFragment);
    }

    @Test
    public void backOnAResultGoesToLevelSelectionAndChecksTheBonusDialog() {
        // 145 is the total the menu shows as 0/145 for a new player, so a result is reached here
        // with every star.
        start(145);
        player.tap(R.id.button_levels);
        player.tap(R.id.button_start);
        player.tap(R.id.floating_action_button_next);
        player.answer(AlertDialog.BUTTON_POSITIVE);
        // The end button is tapped, confirmed, then tapped again before the result screen appears.
        player.tap(R.id.button_end_remember);
        player.answer(AlertDialog.BUTTON_POSITIVE);
        player.tap(R.id.button_end_remember);
        assertTrue(player.screen() instanceof ResultFragment);
        player.back();
        assertTrue(player.screen() instanceof LevelSelectionFragment);
        assertEquals(player.activity.getString(R.string.open_bonus_dialog_message), message());
    }
}
