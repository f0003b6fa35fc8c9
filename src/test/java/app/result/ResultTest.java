/*
 * Plays full levels to the result screen and checks what passing, failing, finishing the game and
 * the extras do to stored progress and to the screens that follow. start() seeds just enough stars
 * for the chosen level with all tutorials marked as seen. playAllWords() types the answers,
 * confirming the end when some are missed. Remote config is read from a temporary properties file
 * named by a system property, which is cleared after each test.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import app.levelselection.LevelSelectionFragment;
import app.prefs.Preferences;
import app.rating.RateAppView;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    private Player player;

    @After
    public void noRemoteConfig() {
        // Clears the property so one test's remote config does not reach the next test.
        System.clearProperty("remoteconfig.file");
    }

    /** Starts at level selection on this level with stars enough for it, tutorials seen. */
    private void start(int level, Consumer<SharedPreferences.Editor> more) {
        // Gives four stars per earlier level, for example 4 for level 2, which is what these tests
        // treat as enough to open it.
        player = Player.start(editor -> {
            editor.putInt("KEY_INT_COUNT_STARS", (level - 1) * 4).putInt("KEY_INT_CURRENT_LEVEL", level)
                    .putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true)
                    .putBoolean("KEY_IS_SHOW_LEARNING_MEMORIZATION_COMPLETE", true)
                    .putBoolean("KEY_IS_SHOW_LEARNING_REMEMBER_WRITE_COMPLETE", true)
                    .putBoolean("KEY_IS_SHOW_LEARNING_REMEMBER_CHOICE_COMPLETE", true);
            more.accept(editor);
        });
        player.tap(R.id.button_levels);
        player.tap(R.id.button_start);
    }

    /** Memorizes an all-words level and types its words, the first `missed` of them wrong. */
    private void playAllWords(int level, int missed, Consumer<SharedPreferences.Editor> more) {
        start(level, more);
        String[] words = player.text(R.id.text_view_words).split("\n");
        player.tap(R.id.floating_action_button_next);
        player.answer(AlertDialog.BUTTON_POSITIVE);
        RecyclerView rows = player.view(R.id.recycler_view_remember);
        for (int i = 0; i < words.length; i++) {
            EditText row = rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.edit_text_word);
            row.requestFocus();
            // "-" never matches a word, so the first `missed` rows count as wrong.
            row.setText(i < missed ? "-" : words[i]);
        }
        // With misses the results do not open by themselves, so End is tapped, confirmed, and
        // tapped again once the button reads "Results".
        if (missed > 0) {
            player.tap(R.id.button_end_remember);
            player.answer(AlertDialog.BUTTON_POSITIVE);
            player.tap(R.id.button_end_remember);
        }
        player.idle(1500);
        assertTrue(player.screen() instanceof ResultFragment);
    }

    private void remoteConfig(String lines) throws Exception {
        File file = File.createTempFile("remoteconfig", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), lines.getBytes());
        System.setProperty("remoteconfig.file", file.getAbsolutePath());
    }

    private int pagerLevel() {
        return ((ViewPager) player.view(R.id.vp_level_selection)).getCurrentItem() + 1;
    }

    @Test
    public void passCompletesTheLevelAndNextAnimatesToTheNextLevel() {
        playAllWords(2, 1, editor -> { });
        Preferences progress = new Preferences(player.activity);
        assertEquals(4f, ((RatingBar) player.view(R.id.rating_bar_result)).getRating(), 0);
        assertTrue(progress.isLevelComplete(2));
        assertEquals(4, progress.getLevelRating(2));
        // Four starting stars plus four for the new rating; five of the six words count as
        // remembered.
        assertEquals(4 + 4, progress.getStars());
        assertEquals(5, progress.getRememberedWords());
        assertEquals(1, progress.getLevelCompleteCount());
        assertEquals(View.GONE, player.view(R.id.card_view).getVisibility());

        player.tap(R.id.fab_result);
        assertTrue(player.screen() instanceof LevelSelectionFragment);
        assertEquals(2, pagerLevel());
        // The pager first shows the finished level and moves to the next one within 2000 ms.
        player.idle(2000);
        assertEquals(3, pagerLevel());
        assertEquals(3, progress.getCurrentLevel());
    }

    @Test
    public void failReopensTheSameLevel() {
        // All six words are missed, so the level fails, no stars are added and the pager stays on
        // level 2.
        playAllWords(2, 6, editor -> { });
        assertEquals("Level failed. Try again!", player.text(R.id.text_view_result));
        Preferences progress = new Preferences(player.activity);
        assertFalse(progress.isLevelComplete(2));
        assertEquals(4, progress.getStars());
        player.tap(R.id.fab_result);
        player.idle(2000);
        assertTrue(player.screen() instanceof LevelSelectionFragment);
        assertEquals(2, pagerLevel());
    }

    @Test
    public void passingTheLastStandardLevelShowsItsEndScreen() {
        // Level 29 is answered by choice, so every question is solved by tapping the button that
        // matches the swiped word.
        start(29, editor -> { });
        List<String> words = player.swipeThroughWords();
        for (String word : words) {
            RecyclerView rows = player.view(R.id.recycler_view_remember);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView choice = rows.getChildAt(i).findViewById(R.id.button);
                if (choice.getText().toString().equals(word)) {
                    choice.performClick();
                    break;
                }
            }
            player.idle(100);
        }
        player.tap(R.id.button_end_remember);
        // Passing level 29 shows the end screen with the bonus-not-open title; back returns to the
        // results, and going on keeps the pager on 29.
        assertEquals(player.activity.getString(R.string.result_end_game_title_not_open_bonus),
                player.text(R.id.tv_end_game_text));
        player.back();
        assertTrue(player.screen() instanceof ResultFragment);
        player.tap(R.id.fab_result);
        assertEquals(29, pagerLevel());
    }

    @Test
    public void passingTheFortiethLevelShowsTheEndOfTheGame() {
        // With 39 levels already complete, passing level 40 counts as the fortieth and shows the
        // end-of-game text.
        playAllWords(40, 0, editor -> editor.putInt("KEY_INT_COUNT_LEVEL_COMPLETE", 39));
        assertEquals(player.activity.getString(R.string.result_end_game_text), player.text(R.id.tv_end_game_text));
    }

    @Test
    public void fiveStarsAfterThreeCompletedLevelsShowTheRateCard() {
        // Three levels already complete and a rating of 5 bring up the rate card, which is added
        // as the last child of the root.
        playAllWords(2, 0, editor -> editor.putInt("KEY_INT_COUNT_LEVEL_COMPLETE", 3));
        ViewGroup root = player.view(R.id.vg_root);
        RateAppView card = (RateAppView) root.getChildAt(root.getChildCount() - 1);
        card.findViewById(R.id.positiveButton).performClick();
        card.findViewById(R.id.positiveButton).performClick();
        // Two positive taps go through the card's steps; the 600 ms wait lets it hide before its
        // state and the started store intent are checked.
        player.idle(600);
        assertEquals(View.GONE, card.getVisibility());
        assertFalse(new Preferences(player.activity).isRateAppEnabled());
        assertTrue(shadowOf(player.activity).getNextStartedActivity().getData().toString()
                .endsWith("id=" + player.activity.getPackageName()));
    }

    @Test
    public void adsOnShowTheRecommendationAndTheInterstitialNotice() throws Exception {
        // Turns on both ad flags through the temporary config, so the recommendation card shows
        // and leaving the results asks about the interstitial.
        remoteConfig("ADS_RECOMMEND_APP_ENABLED=true\nADS_INTERSTITIAL_ENABLED=true\n");
        playAllWords(2, 2, editor -> { });
        assertEquals(View.VISIBLE, player.view(R.id.card_view).getVisibility());
        player.tap(R.id.fab_result);
        assertEquals(player.activity.getString(R.string.ads_interstitial_dialog_message),
                ((TextView) player.dialog().findViewById(android.R.id.message)).getText().toString());
        player.answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(new Preferences(player.activity).isInterstitialDialogEnabled());
    }

    @Test
    public void tenQuickTapsOnTheResultGiveFiveStarsOnce() {
        playAllWords(2, 0, editor -> { });
        // Twenty taps 100 ms apart must pay the bonus only once: a single "+5" toast, and 4 + 5 +
        // 5 stars.
        for (int i = 0; i < 20; i++) {
            player.view(R.id.text_view_result).performClick();
            player.idle(100);
        }
        assertEquals("+5", player.toast());
        assertEquals(4 + 5 + 5, new Preferences(player.activity).getStars());
    }

    @Test
    public void onlyABetterRatingIsStoredAndAddsOnlyTheDifference() {
        Preferences progress = new Preferences(RuntimeEnvironment.getApplication());
        // Ratings 2, 4 and 1 leave 4 stored; stars go 0 to 2, then up by the difference of 2, and
        // the lower 1 adds nothing.
        progress.setLevelRating(3, 2);
        progress.setLevelRating(3, 4);
        progress.setLevelRating(3, 1);
        assertEquals(4, progress.getLevelRating(3));
        assertEquals(4, progress.getStars());
    }
}
