/*
 * Plays a choice-recall level from start to finish: seeded preferences place the player on level 3
 * with the tutorials marked as seen, the seven words are swiped through, and each question is
 * answered by tapping one of three choice buttons. Afterwards the rows must show red or green
 * outlines, and ending the round must open the result screen with a rating of 4.
 */
package app.remember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.result.ResultFragment;

@RunWith(RobolectricTestRunner.class)
public class ChoiceRecallTest {

    @Test
    public void picksAreMarkedAndTheEndShowsTheResult() {
        Player player = Player.start(editor -> editor.putInt("KEY_INT_COUNT_STARS", 8)
                .putInt("KEY_INT_CURRENT_LEVEL", 3)
                .putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true)
                .putBoolean("KEY_IS_SHOW_LEARNING_MEMORIZATION_COMPLETE", true)
                .putBoolean("KEY_IS_SHOW_LEARNING_REMEMBER_CHOICE_COMPLETE", true));
        player.tap(R.id.button_levels);
        player.tap(R.id.button_start);
        List<String> words = player.swipeThroughWords();
        assertEquals(7, words.size());
        assertEquals("/7", player.text(R.id.text_view_count));

        for (String word : words) {
            RecyclerView rows = player.view(R.id.recycler_view_remember);
            assertEquals(3, rows.getChildCount());
            for (int i = 0; i < rows.getChildCount(); i++) {
                Button choice = rows.getChildAt(i).findViewById(R.id.button);
                // The first question gets a wrong pick, every other one the right word.
                if (word.equals(choice.getText().toString()) != (word == words.get(0))) {
                    choice.performClick();
                    break;
                }
            }
            // Gives the app time to show the next question before the rows are read again.
            player.idle(100);
        }
        RecyclerView rows = player.view(R.id.recycler_view_remember);
        assertEquals(7, rows.getChildCount());
        assertEquals(R.drawable.contur_red, background(rows.getChildAt(0)));
        assertEquals(R.drawable.contur_green, background(rows.getChildAt(1)));

        player.tap(R.id.button_end_remember);
        assertTrue(player.screen() instanceof ResultFragment);
        // One miss out of seven words must give a rating of 4.
        assertEquals(4f, ((RatingBar) player.view(R.id.rating_bar_result)).getRating(), 0);
    }

    private static int background(View row) {
        // Returns the drawable resource id that the row's background was inflated from, so
        // outlines are compared by resource.
        return shadowOf(row.getBackground()).getCreatedFromResId();
    }
}
