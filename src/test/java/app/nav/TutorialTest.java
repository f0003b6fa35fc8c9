/*
 * Checks the tutorial overlays on the level screens through the Player harness. startLevel seeds
 * eight stars and a level, marks the menu tutorial as seen, and starts the level from level
 * selection. touchAway and tapAway wait, check the shown tutorial text, then dismiss it by a touch
 * on the overlay or by its button. The tests check that each tutorial shows once and is stored as
 * seen, that one due while the app is in the background shows on return, and that back on the menu
 * tutorial lets touches reach the menu again.
 */
package app.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.levelselection.LevelSelectionFragment;
import app.prefs.Preferences;
import app.remember.RememberChoiceFragment;
import app.remember.RememberWriteFragment;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /**
     * Set by startLevel or by a test directly; every helper acts on the current player.
     */
    private Player player;

    private void startLevel(int level) {
        player = Player.start(editor -> editor.putInt("KEY_INT_COUNT_STARS", 8)
                .putInt("KEY_INT_CURRENT_LEVEL", level)
                .putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true));
        player.tap(R.id.button_levels);
        player.tap(R.id.button_start);
    }

    /** Checks the shown tutorial text, waits until it takes touches, then touches it away. */
    private void touchAway(int textId) {
        player.idle(1500);
        assertEquals(player.activity.getString(textId), overlayText());
        // A single ACTION_DOWN on the overlay's view is enough to dismiss it.
        player.overlay().requireView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        player.idle(500);
        assertNull(player.overlay());
    }

    private String overlayText() {
        return ((TextView) player.overlay().requireView().findViewById(R.id.tv_learning)).getText().toString();
    }

    private void tapAway(int textId) {
        player.idle(1500);
        assertEquals(player.activity.getString(textId), overlayText());
        // Unlike touchAway, this dismisses through the overlay's own button.
        player.overlay().requireView().findViewById(R.id.button_learning).performClick();
        player.idle(500);
        assertNull(player.overlay());
    }

    @Test
    public void memorizationWritingAndVoiceTutorialsShowOnce() {
        startLevel(1);
        touchAway(R.string.learning_text_memorization);
        // Finishing memorization leads to the writing screen, whose tutorial comes up next.
        player.swipeThroughWords();
        touchAway(R.string.learning_text_remember_write);
        // The first switch to the one-word mode and the first switch to auto each bring their own
        // tutorial.
        player.tap(R.id.ib_mode_write);
        tapAway(R.string.learning_text_rw_sr_mode_one);
        player.tap(R.id.ib_mode_write);
        tapAway(R.string.learning_text_rw_sr_mode_auto);
        Preferences seen = new Preferences(player.activity);
        assertTrue(seen.isMemorizationLearningComplete() && seen.isRememberWriteLearningComplete()
                && seen.isRwSrOneLearningComplete() && seen.isRwSrAutoLearningComplete());

        // The same steps after the activity is destroyed show no overlay at any point.
        player.controller.pause().stop().destroy();
        startLevel(1);
        player.idle(1500);
        assertNull(player.overlay());
        player.swipeThroughWords();
        player.tap(R.id.ib_mode_write);
        player.tap(R.id.ib_mode_write);
        player.idle(1500);
        assertTrue(player.screen() instanceof RememberWriteFragment);
        assertNull(player.overlay());
    }

    @Test
    public void choiceTutorialShowsOnce() {
        startLevel(3);
        touchAway(R.string.learning_text_memorization);
        player.swipeThroughWords();
        // Level 3 quizzes by choice instead of writing, so the choice tutorial appears.
        assertTrue(player.screen() instanceof RememberChoiceFragment);
        touchAway(R.string.learning_text_remember_choice);
        assertTrue(new Preferences(player.activity).isRememberChoiceLearningComplete());
    }

    @Test
    public void aTutorialDueWhileTheAppIsLeftShowsOnReturn() {
        player = Player.start(editor -> editor.putInt("KEY_INT_COUNT_STARS", 4)
                .putInt("KEY_INT_CURRENT_LEVEL", 2)
                .putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true)
                .putBoolean("KEY_IS_SHOW_LEARNING_MEMORIZATION_COMPLETE", true));
        player.tap(R.id.button_levels);
        player.tap(R.id.button_start);
        // Next plus its confirmation leaves memorization; the looper runs one task at a time so
        // the app can be left as soon as the writing screen is in place, before its tutorial
        // shows.
        player.tap(R.id.floating_action_button_next);
        player.dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        while (!(player.screen() instanceof RememberWriteFragment)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The app is left before the writing tutorial has come up.
        player.controller.pause().stop();
        player.idle(500);
        player.controller.start().resume();
        touchAway(R.string.learning_text_remember_write);
    }

    @Test
    public void backOnTheMenuTutorialGivesTheMenuItsTouchesBack() {
        player = Player.start();
        player.idle(1500);
        assertEquals(player.activity.getString(R.string.learning_text_menu), overlayText());
        // Back closes the menu tutorial; a real touch on the levels button must then reach it.
        player.back();
        assertNull(player.overlay());

        View levels = player.view(R.id.button_levels);
        int[] at = new int[2];
        levels.getLocationInWindow(at);
        // The centre of the button in window coordinates, the frame the decor view expects.
        float x = at[0] + levels.getWidth() / 2f, y = at[1] + levels.getHeight() / 2f;
        View window = player.activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        player.idle(500);
        assertTrue(player.screen() instanceof LevelSelectionFragment);
    }
}
