/*
 * Drives level 2 into written recall, then types, hints or speaks the words and checks the rating,
 * the stars, the saved counts and the dialogs. recall() seeds the preferences and plays through
 * memorizing, and it must run first because it sets player and words for the helpers. Rows are
 * read by adapter position, and each change is followed by a short idle so posted checks can run.
 */
package app.remember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Consumer;

import app.result.ResultFragment;

@RunWith(RobolectricTestRunner.class)
public class WriteRecallTest {

    private Player player;
    private String[] words;

    /** Plays level 2 (six words, all at once) up to written recall. */
    private void recall(Consumer<SharedPreferences.Editor> more) {
        player = Player.start(editor -> {
            editor.putInt("KEY_INT_COUNT_STARS", 4).putInt("KEY_INT_CURRENT_LEVEL", 2)
                    .putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true)
                    .putBoolean("KEY_IS_SHOW_LEARNING_REMEMBER_WRITE_COMPLETE", true);
            more.accept(editor);
        });
        player.tap(R.id.button_levels);
        player.tap(R.id.button_start);
        words = player.text(R.id.text_view_words).split("\n");
        player.tap(R.id.floating_action_button_next);
        player.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(player.screen() instanceof RememberWriteFragment);
    }

    private EditText row(int position) {
        RecyclerView rows = player.view(R.id.recycler_view_remember);
        // Reads the input field of the row holder at that adapter position, so the row must
        // already be laid out.
        return rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.edit_text_word);
    }

    private void type(int position, String text) {
        // Focuses the row before typing, as a player would, then idles 100 ms so the app can check
        // the entry.
        row(position).requestFocus();
        row(position).setText(text);
        player.idle(100);
    }

    private String message() {
        // Reads the platform message view of the open dialog, which works for any message dialog.
        return ((TextView) player.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    private float rating() {
        assertTrue(player.screen() instanceof ResultFragment);
        return ((RatingBar) player.view(R.id.rating_bar_result)).getRating();
    }

    @Test
    public void typedWordsGiveTheRatingAndTheStars() {
        recall(editor -> { });
        for (int i = 0; i < words.length; i++) {
            // The collator ignores case and surrounding spaces.
            type(i, i == 0 ? " " + words[0].toUpperCase() + " " : words[i]);
        }
        // The app is left before the results come up, and opened again.
        player.controller.pause().stop();
        player.idle(1500);
        player.controller.start().resume();
        assertEquals(5f, rating(), 0);
        assertEquals("Level complete!", player.text(R.id.text_view_result));
        // The four starting stars plus five for a rating of 5 gives 9.
        assertEquals(4 + 5, Player.preferences().getInt("KEY_INT_COUNT_STARS", 0));
    }

    @Test
    public void turningTheScreenAsTheLastWordGoesGreenStillOpensTheResultsOnce() {
        recall(editor -> { });
        for (int i = 0; i < words.length; i++) {
            type(i, words[i]);
        }
        // Recreating the activity after the last word must not open the results twice; the
        // remembered count equal to the word count shows it was stored only once.
        player = player.recreate();
        player.idle(1500);
        assertEquals(5f, rating(), 0);
        assertEquals(words.length, Player.preferences().getInt("KEY_INT_COUNT_REMEMBERED_WORDS", 0));
    }

    @Test
    public void endAsksThenTwoMissedWordsGiveRatingThree() {
        recall(editor -> { });
        for (int i = 0; i < words.length; i++) {
            // Two wrong rows out of six: the first End tap asks for confirmation, confirming
            // reveals the answers and turns the button into "Results", and the second tap opens a
            // rating of 3.
            type(i, i < 2 ? "wrong" : words[i]);
        }
        player.tap(R.id.button_end_remember);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_end_remember), message());
        player.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Results", player.text(R.id.button_end_remember));
        assertEquals(words[0], row(0).getText().toString());
        player.tap(R.id.button_end_remember);
        assertEquals(3f, rating(), 0);
    }

    @Test
    public void hintFillsAWordForOneHintThenOffersHintPacks() {
        recall(editor -> editor.putInt("KEY_INT_COUNT_HINTS", 1));
        // A long press asks whether to spend a hint, and accepting fills the correct word and
        // drops the count from 1 to 0.
        row(0).performLongClick();
        player.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(words[0], row(0).getText().toString());
        assertEquals("0", player.text(R.id.tv_count_hint));

        row(1).performLongClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.buy_hint_dialog_message), message());
        player.answer(AlertDialog.BUTTON_POSITIVE);
        RecyclerView packs = player.dialog().findViewById(R.id.recycler_view);
        assertEquals("15 hints", ((TextView) packs.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.tv_purchase_title)).getText().toString());
        // Opening the packs list alone must not change the hint count.
        assertEquals(0, Player.preferences().getInt("KEY_INT_COUNT_HINTS", -1));
    }

    @Test
    public void voiceFillsOneWordOrSeveralInAutomaticMode() {
        // Both voice tutorial flags are marked as seen so no tutorial dialog comes up between the
        // taps.
        recall(editor -> editor.putBoolean("KEY_IS_SHOW_LEARNING_RW_SR_MODE_ONE_COMPLETE ", true)
                .putBoolean("KEY_IS_SHOW_LEARNING_RW_SR_MODE_AUTO_COMPLETE", true));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The first tap switches writing to single-word voice input; the second tap, below, moves
        // on to the automatic mode.
        player.tap(R.id.ib_mode_write);
        row(0).performClick();
        // Extra spoken words around the target must still fill only the chosen row with the exact
        // word.
        hear("it is " + words[0]);
        assertEquals(words[0], row(0).getText().toString());

        player.tap(R.id.ib_mode_write);
        player.idle(1000);
        row(1).performClick();
        hear(words[1] + " " + words[2]);
        assertEquals(Arrays.asList(words[1], words[2]),
                Arrays.asList(row(1).getText().toString(), row(2).getText().toString()));
    }

    private void hear(String text) {
        player.idle(100);
        Bundle results = new Bundle();
        // Hands the phrase to the most recent recognizer as its only recognition result, as if
        // speech had returned it.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(text)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        player.idle(100);
    }
}
