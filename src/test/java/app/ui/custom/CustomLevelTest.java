/*
 * Tests the custom-level screen: its word and time counters, the order and answer-type radio
 * buttons, the key that a start costs, the ad that grants a key and the bought unlock. open()
 * seeds the tutorials as seen plus any saved entries, then moves from the menu to the custom
 * level. Values are read from the counter widgets' inner number views, and the remote config file
 * is cleared after each test.
 */
package app.ui.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import app.customlevel.CustomLevelPreferences;
import app.remember.RememberWriteFragment;
import app.result.ResultFragment;
import memorization.OtherLevelFragment;

@RunWith(RobolectricTestRunner.class)
public class CustomLevelTest {

    private Player player;

    @After
    public void noRemoteConfig() {
        System.clearProperty("remoteconfig.file");
    }

    private void open(Consumer<SharedPreferences.Editor> saved) {
        player = Player.start(editor -> {
            editor.putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true)
                    .putBoolean("KEY_IS_SHOW_LEARNING_MEMORIZATION_COMPLETE", true)
                    .putBoolean("KEY_IS_SHOW_LEARNING_REMEMBER_WRITE_COMPLETE", true);
            saved.accept(editor);
        });
        player.tap(R.id.button_custom_level);
        assertTrue(player.screen() instanceof CustomLevelFragment);
    }

    private String counter(int id) {
        return ((TextView) player.view(id).findViewById(R.id.numberText)).getText().toString();
    }

    private void tapIn(int counterId, int buttonId) {
        player.view(counterId).findViewById(buttonId).performClick();
    }

    private boolean checked(int id) {
        return ((RadioButton) player.view(id)).isChecked();
    }

    @Test
    public void countersOrderAndAnswerTypeAreSavedAndRestored() {
        open(editor -> { });
        // The defaults are 7 words and 10 s; one decrease gives 9 s for word-by-word play.
        assertEquals("7", counter(R.id.counterWords));
        assertEquals("10 s", counter(R.id.counterTime));
        tapIn(R.id.counterWords, R.id.increaseButton);
        tapIn(R.id.counterTime, R.id.decreaseButton);
        player.view(R.id.rbAllWords).performClick();
        // All-words play has its own time, 100 s, which rises to 101 s, so each order keeps its
        // own value.
        assertEquals("100 s", counter(R.id.counterTime));
        tapIn(R.id.counterTime, R.id.increaseButton);
        player.view(R.id.rbChoice).performClick();

        player.back();
        player.tap(R.id.button_custom_level);
        assertEquals("8", counter(R.id.counterWords));
        assertEquals("101 s", counter(R.id.counterTime));
        assertTrue(checked(R.id.rbAllWords) && checked(R.id.rbChoice));
        player.view(R.id.rbByOneWord).performClick();
        // Switching back shows the 9 s saved for word-by-word play, not the all-words time.
        assertEquals("9 s", counter(R.id.counterTime));
    }

    @Test
    public void holdingACounterButtonRepeatsAndTheHoldIsNoTap() throws InterruptedException {
        open(editor -> { });
        View increase = player.view(R.id.counterWords).findViewById(R.id.increaseButton);
        // Taken, so the release that ends the hold adds no tap of its own.
        assertTrue(increase.performLongClick());
        // Keeps the hold going long enough for repeats to be posted before the cancel ends it.
        Thread.sleep(250);
        increase.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        player.idle(100);
        // Any count above the starting 7 shows the hold repeated.
        assertTrue(Integer.parseInt(counter(R.id.counterWords)) > 7);
    }

    @Test
    public void startUsesTheKeyPlaysTheWordsAndComesBack() {
        open(editor -> { });
        player.tap(R.id.btnStart);
        // The dialog names the one key available; accepting spends it and opens the level with no
        // keys left.
        assertEquals(player.activity.getString(R.string.custom_level_dialog_message, 1),
                ((TextView) player.dialog().findViewById(android.R.id.message)).getText().toString());
        player.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(player.screen() instanceof OtherLevelFragment);
        assertEquals(0, CustomLevelPreferences.Companion.getInstance().getCountKeys());

        List<String> words = player.swipeThroughWords();
        assertEquals(7, words.size());
        assertTrue(player.screen() instanceof RememberWriteFragment);
        RecyclerView rows = player.view(R.id.recycler_view_remember);
        for (int i = 0; i < words.size(); i++) {
            EditText row = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.edit_text_word);
            row.requestFocus();
            row.setText(words.get(i));
        }
        player.idle(1500);
        assertTrue(player.screen() instanceof ResultFragment);
        player.back();
        assertTrue(player.screen() instanceof CustomLevelFragment);

        player.tap(R.id.btnStart);
        // With no keys, the dialog hides its positive button, so starting is not offered.
        assertEquals(View.GONE, player.dialog().getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void theAdChoiceGrantsAKeyOrTellsNoAdIsReady() throws Exception {
        File config = File.createTempFile("remoteconfig", ".properties");
        config.deleteOnExit();
        Files.write(config.toPath(), "ADS_INTERSTITIAL_ENABLED=true\n".getBytes());
        System.setProperty("remoteconfig.file", config.getAbsolutePath());
        open(editor -> { });
        player.tap(R.id.btnStart);
        // The neutral choice plays an ad; the count checked after it is 2.
        player.answer(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(2, CustomLevelPreferences.Companion.getInstance().getCountKeys());

        // After release no ad is ready, so the same choice shows the no-ad message and the key
        // count stays at 2.
        player.activity.release();
        player.tap(R.id.btnStart);
        player.answer(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(player.activity.getString(R.string.no_ad_available_message),
                ((TextView) player.dialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(2, CustomLevelPreferences.Companion.getInstance().getCountKeys());
    }

    @Test
    public void boughtUnlockStartsWithoutAKey() {
        // The bought flag turns the button into a plain Start that opens the level and leaves the
        // one key unspent.
        open(editor -> editor.putBoolean("KEY_IS_BUY_CUSTOM_LEVEL", true));
        assertEquals("Start", player.text(R.id.btnStart));
        player.tap(R.id.btnStart);
        assertTrue(player.screen() instanceof OtherLevelFragment);
        assertEquals(1, CustomLevelPreferences.Companion.getInstance().getCountKeys());
    }
}
