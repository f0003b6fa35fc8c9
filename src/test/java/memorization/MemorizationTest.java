/*
 * Drives the memorization screen through Robolectric and checks how each level mode hands over to
 * recall. play() seeds preferences and taps from the menu to the level start. levelWords() slices
 * a level's expected words out of the shared all_words array by index, and switcherText() reads
 * the single-word card. The tests cover the all-words list moving on through the confirm dialog or
 * the timer, the timer turned off in settings, a shuffled level, and the word-by-word mode moving
 * on by swipe or by timer.
 */
package memorization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.Consumer;

import app.remember.RememberChoiceFragment;
import app.remember.RememberWriteFragment;

@RunWith(RobolectricTestRunner.class)
public class MemorizationTest {

    /** Starts the app with enough stars for the level, opens level selection on it and taps start. */
    private static Player play(int level, Consumer<SharedPreferences.Editor> more) {
        Player player = Player.start(editor -> {
            // Stars are set to (level - 1) * 4, so level 4 starts with 12. Both learning flags are
            // marked complete so their walkthroughs count as done.
            editor.putInt("KEY_INT_COUNT_STARS", (level - 1) * 4).putInt("KEY_INT_CURRENT_LEVEL", level)
                    .putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true)
                    .putBoolean("KEY_IS_SHOW_LEARNING_MEMORIZATION_COMPLETE", true);
            // Runs after the defaults, so a test can add keys or override them in the same editor.
            more.accept(editor);
        });
        player.tap(R.id.button_levels);
        player.tap(R.id.button_start);
        return player;
    }

    private static String[] levelWords(Player player, int from, int to) {
        // from is inclusive and to is exclusive, so (5, 11) yields six words, indexes 5 to 10.
        return Arrays.copyOfRange(player.activity.getResources().getStringArray(R.array.all_words), from, to);
    }

    /**
     * Text last set on a TextSwitcher: Robolectric's ViewAnimator shadow keeps its own index, so
     * TextSwitcher.setText always writes the second child.
     */
    private static String switcherText(Player player, int id) {
        return ((TextView) ((TextSwitcher) player.view(id)).getChildAt(1)).getText().toString();
    }

    @Test
    public void allWordsMoveOnAfterTheConfirmDialog() {
        Player player = play(2, editor -> { });
        assertTrue(player.screen() instanceof CardsLevelFragment);
        // The list holds each word followed by a newline, so it also ends with one.
        assertEquals(String.join("\n", levelWords(player, 5, 11)) + "\n", player.text(R.id.text_view_words));
        assertEquals(View.GONE, player.view(R.id.text_switcher_time).getVisibility());
        player.tap(R.id.floating_action_button_next);
        // The negative answer closes the dialog and leaves the level open; only the positive one
        // moves on.
        player.answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(player.screen() instanceof CardsLevelFragment);
        player.tap(R.id.floating_action_button_next);
        player.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(player.screen() instanceof RememberWriteFragment);
    }

    @Test
    public void allWordsMoveOnWhenTimeRunsOut() {
        Player player = play(4, editor -> { });
        assertEquals(View.VISIBLE, player.view(R.id.text_switcher_time).getVisibility());
        // At 130 000 ms the level is still showing; by 140 000 ms it has switched to the written
        // recall.
        player.idle(130_000);
        assertTrue(player.screen() instanceof CardsLevelFragment);
        player.idle(10_000);
        assertTrue(player.screen() instanceof RememberWriteFragment);
    }

    @Test
    public void noTimerWhenSettingsTurnTimeOff() {
        Player player = play(4, editor -> editor.putBoolean(
                RuntimeEnvironment.getApplication().getString(R.string.key_time_in_levels), false));
        assertEquals(View.GONE, player.view(R.id.text_switcher_time).getVisibility());
        // 200 000 ms is well past the point where timed level 4 moved on in the test above.
        player.idle(200_000);
        assertTrue(player.screen() instanceof CardsLevelFragment);
    }

    @Test
    public void shuffledLevelShowsItsWordsInAnotherOrder() {
        Player player = play(6, editor -> { });
        String[] words = levelWords(player, 35, 45);
        String[] shown = player.text(R.id.text_view_words).split("\n");
        // The order differs, but once both are sorted the words match, so the level was shuffled
        // with nothing lost or added.
        assertNotEquals(Arrays.asList(words), Arrays.asList(shown));
        Arrays.sort(words);
        Arrays.sort(shown);
        assertEquals(Arrays.asList(words), Arrays.asList(shown));
    }

    @Test
    public void wordByWordMovesOnBySwipeAfterTheLastWord() {
        Player player = play(1, editor -> { });
        String[] words = levelWords(player, 0, 5);
        // The counter shows only the total, "/5", for level 1's five words.
        assertEquals("/5", player.text(R.id.text_view_count));
        for (String word : words) {
            assertEquals(word, switcherText(player, R.id.text_switcher_word));
            // Each swipe moves on by one word; the fifth swipe, past the last word, opens the
            // recall.
            player.swipeLeft();
        }
        assertTrue(player.screen() instanceof RememberWriteFragment);
    }

    @Test
    public void wordByWordMovesOnByTimerToChoiceRecall() {
        Player player = play(7, editor -> { });
        String[] words = levelWords(player, 45, 52);
        assertEquals(words[0], switcherText(player, R.id.text_switcher_word));
        // 16 000 ms moves from the first word to the second.
        player.idle(16_000);
        assertEquals(words[1], switcherText(player, R.id.text_switcher_word));
        // Each later word gets a second more: the countdown restarts one above the level time.
        player.idle(7 * 17_000);
        // Six words remain at 17 000 ms each, which is 102 000 ms. So 7 * 17 000 = 119 000 ms
        // passes them all, and level 7 then opens the multiple-choice recall rather than the
        // written one.
        assertTrue(player.screen() instanceof RememberChoiceFragment);
    }
}
