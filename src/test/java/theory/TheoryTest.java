/*
 * Checks that the theory screen keeps its page and text size after it is left and reopened.
 * textSize() turns the text view's pixel size back into sp by dividing by the scaled density, so
 * the checks read 14 and 18.
 */
package theory;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TheoryTest {

    @Test
    public void pagePositionAndTextSizeAreKeptBetweenVisits() {
        Player player = Player.start(editor -> editor.putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true));
        String[] titles = player.activity.getResources().getStringArray(R.array.theory_titles);
        player.tap(R.id.button_theory);
        assertEquals(titles[0], player.text(R.id.tv_theory_title));
        assertEquals(14f, textSize(player), 0f);
        // Previous on the first page stays there, so the two nexts land on page 3: 1, 1, 2, 3.
        player.tap(R.id.button_previous);
        player.tap(R.id.button_next);
        player.tap(R.id.button_next);
        assertEquals("3/" + titles.length, player.text(R.id.tv_theory_page));

        player.tap(R.id.button_text_size);
        SeekBar sizes = player.dialog().findViewById(R.id.seek_bar);
        // Progress 3 in the text-size dialog gives 18 sp once confirmed.
        sizes.setProgress(3);
        player.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(18f, textSize(player), 0f);

        player.back();
        player.tap(R.id.button_theory);
        // Page three is titles[2], since the array is zero-based.
        assertEquals(titles[2], player.text(R.id.tv_theory_title));
        assertEquals("3/" + titles.length, player.text(R.id.tv_theory_page));
        assertEquals(18f, textSize(player), 0f);
    }

    private static float textSize(Player player) {
        TextView text = player.view(R.id.tv_theory_text);
        return text.getTextSize() / player.activity.getResources().getDisplayMetrics().scaledDensity;
    }
}
