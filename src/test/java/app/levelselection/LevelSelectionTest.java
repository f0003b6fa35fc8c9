/*
 * Exercises the level selection screen through the Player harness. levels seeds the star count,
 * marks the menu tutorial as seen and opens the screen; pageText reads a text view from the
 * pager's current page. Tests step through levels with the arrow buttons, start a level, buy stars
 * when short of them, and check how the star count sets the number of levels. The numbers fit
 * level n needing (n - 1) * 4 stars: 4 for level 2, 16 for level 5, 112 for level 29.
 */
package app.levelselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.billing.BillingProduct;
import app.billing.ProductType;
import app.prefs.Preferences;
import memorization.OtherLevelFragment;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectionTest {

    private static Player levels(int stars) {
        Player player = Player.start(editor -> editor.putInt("KEY_INT_COUNT_STARS", stars)
                .putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true));
        player.tap(R.id.button_levels);
        return player;
    }

    private static String pageText(Player player, int id) {
        ViewPager pager = player.view(R.id.vp_level_selection);
        // Asks the adapter for the item at the current index, a fragment here, so its view can be
        // read.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void pagerShowsEachLevelAndMoves() {
        Player player = levels(20);
        assertEquals("5", pageText(player, R.id.tv_count_words));
        assertEquals("∞", pageText(player, R.id.tv_time));
        assertEquals("No", pageText(player, R.id.tv_random));
        assertEquals("One word at a time", pageText(player, R.id.tv_mode));

        // Each right tap moves one level: the second shows 6 words all at once, the third random
        // order.
        player.tap(R.id.button_rigth);
        assertEquals("6", pageText(player, R.id.tv_count_words));
        assertEquals("All words at once", pageText(player, R.id.tv_mode));
        player.tap(R.id.button_rigth);
        assertEquals("Yes", pageText(player, R.id.tv_random));

        // A long press jumps to the last level, and the stored current level becomes 29.
        player.longTap(R.id.button_rigth);
        assertEquals(29, Player.preferences().getInt("KEY_INT_CURRENT_LEVEL", 0));
        // Level 29 needs 28 * 4 = 112 stars; with 20 held, 92 remain.
        assertEquals(String.valueOf(28 * 4 - 20), pageText(player, R.id.tv_need_stars));
        player.tap(R.id.button_left);
        assertEquals(28, Player.preferences().getInt("KEY_INT_CURRENT_LEVEL", 0));
        // A long press left returns to the first level, which shows 5 words.
        player.longTap(R.id.button_left);
        assertEquals("5", pageText(player, R.id.tv_count_words));
    }

    @Test
    public void startOpensTheLevel() {
        Player player = levels(0);
        player.tap(R.id.button_start);
        assertTrue(player.screen() instanceof OtherLevelFragment);
    }

    @Test
    public void startWithoutStarsOffersStarPacks() {
        Player player = levels(0);
        player.tap(R.id.button_rigth);
        assertEquals("4", pageText(player, R.id.tv_need_stars));
        // Short of stars, start keeps this screen and asks to buy; accepting lists the packs, the
        // 15-star one first.
        player.tap(R.id.button_start);
        assertEquals(LevelSelectionFragment.class, player.screen().getClass());
        player.answer(AlertDialog.BUTTON_POSITIVE);
        RecyclerView packs = player.dialog().findViewById(R.id.recycler_view);
        View first = packs.getLayoutManager().findViewByPosition(0);
        assertEquals("15 stars", ((TextView) first.findViewById(R.id.tv_purchase_title)).getText().toString());

        // Delivers a 15-star purchase by hand; afterwards the pager still shows the second level.
        player.activity.onPurchased(new BillingProduct("star15", ProductType.CONSUME));
        player.idle(500);
        assertEquals("6", pageText(player, R.id.tv_count_words));
    }

    @Test
    public void levelsUnlockByStars() {
        Player player = levels(15);
        Preferences stars = new Preferences(player.activity);
        // With 15 stars level 5, which needs 16, is locked; one more star unlocks it.
        assertFalse(stars.hasEnoughStars(5));
        assertEquals(29, LevelSelectionFragment.getLevelCount(player.activity));
        stars.addStars(1);
        assertTrue(stars.hasEnoughStars(5));
        // At 16 + 128 = 144 stars there are still 29 levels; the 145th star raises the count to
        // 40.
        stars.addStars(144 - 16);
        assertEquals(29, LevelSelectionFragment.getLevelCount(player.activity));
        stars.addStars(1);
        assertEquals(40, LevelSelectionFragment.getLevelCount(player.activity));
    }
}
