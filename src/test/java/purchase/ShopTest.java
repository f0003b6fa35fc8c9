/*
 * Tests the purchase paths from the shop and from a locked level's star offer. Buying from either
 * place hands off to billing, and with no store answering nothing is granted. Purchases reported
 * through the activity's onPurchased() are credited to stars, hints and the ads and custom-level
 * flags. Stars show as count over needed, and reaching the needed count opens a bonus dialog just
 * once.
 */
package purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.billing.BillingProduct;
import app.billing.ProductType;
import app.prefs.Preferences;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private static Player startMenu(int stars) {
        return Player.start(editor -> editor
                .putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true)
                .putInt("KEY_INT_COUNT_STARS", stars));
    }

    @Test
    public void everyProductGoesToBillingWhichGrantsNothingHere() {
        Player player = startMenu(0);
        player.tap(R.id.fab_buy);
        ViewGroup products = player.view(R.id.ll_products);
        // The shop lists eight products, each with its own buy button.
        assertEquals(8, products.getChildCount());
        for (int i = 0; i < products.getChildCount(); i++) {
            products.getChildAt(i).findViewById(R.id.button_buy).performClick();
            // idle(500) after each click lets posted work run before the next product is tried.
            player.idle(500);
        }
        // Nothing was credited: stars stay at 0 of 145 and hints stay at the starting 3.
        assertEquals("0/145", player.text(R.id.tv_count_stars));
        assertEquals("3", player.text(R.id.tv_count_hints));
        Preferences preferences = new Preferences(player.activity);
        assertFalse(preferences.isAdsDisabled());
        assertFalse(preferences.isCustomLevelBought());
    }

    @Test
    public void starPackOfferOfALockedLevelGoesToBillingToo() {
        // Level 2 is current but no stars are seeded, so tapping start brings up a dialog whose
        // positive answer opens the star packs.
        Player player = Player.start(editor -> editor
                .putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true)
                .putInt("KEY_INT_CURRENT_LEVEL", 2));
        player.tap(R.id.button_levels);
        player.tap(R.id.button_start);
        player.answer(AlertDialog.BUTTON_POSITIVE);
        ViewGroup packs = player.dialog().findViewById(R.id.recycler_view);
        assertEquals(3, packs.getChildCount());
        // The first pack row carries the third purchase title, title_purchases[2].
        assertEquals(player.activity.getResources().getStringArray(R.array.title_purchases)[2],
                ((TextView) packs.getChildAt(0).findViewById(R.id.tv_purchase_title)).getText().toString());
        for (int i = 0; i < 3; i++) {
            packs.getChildAt(i).findViewById(R.id.button_buy).performClick();
            player.idle(500);
        }
        assertEquals(0, new Preferences(player.activity).getStars());
    }

    @Test
    public void storeReportedPurchasesAreGrantedAndShown() {
        Player player = startMenu(0);
        // Calls onPurchased directly, as billing would on success. star15 adds 15 stars, and
        // hints30 adds 30 hints to the starting 3, giving 33.
        player.activity.onPurchased(new BillingProduct("star15", ProductType.CONSUME));
        player.activity.onPurchased(new BillingProduct("hints30", ProductType.CONSUME));
        player.idle(500);
        assertEquals("15/145", player.text(R.id.tv_count_stars));
        assertEquals("33", player.text(R.id.tv_count_hints));

        player.tap(R.id.fab_buy);
        player.activity.onPurchased(new BillingProduct("disable_ads", ProductType.ACKNOWLEDGE));
        player.activity.onPurchased(new BillingProduct("custom_level", ProductType.ACKNOWLEDGE));
        // Fifteen more hints: 33 + 15 = 48.
        player.activity.onPurchased(new BillingProduct("hints15", ProductType.CONSUME));
        player.idle(500);
        assertEquals("48", player.text(R.id.tv_count_hints));
        Preferences preferences = new Preferences(player.activity);
        assertTrue(preferences.isAdsDisabled());
        assertTrue(preferences.isCustomLevelBought());
    }

    @Test
    public void bonusDialogOpensOnceWhenStarsReachTheTotal() {
        Player player = startMenu(140);
        // 140 + 15 = 155 reaches the 145 needed, so the bonus dialog opens and the target rises to
        // 200.
        player.activity.onPurchased(new BillingProduct("star15", ProductType.CONSUME));
        player.idle(500);
        AlertDialog bonus = player.dialog();
        assertTrue(bonus.isShowing());
        assertEquals("Bonus levels unlocked!",
                ((TextView) bonus.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("155/200", player.text(R.id.tv_count_stars));
        player.answer(AlertDialog.BUTTON_POSITIVE);
        player.activity.onPurchased(new BillingProduct("star15", ProductType.CONSUME));
        player.idle(500);
        // The same dialog object is kept but not shown again after it was answered, so the bonus
        // is announced once.
        assertSame(bonus, player.dialog());
        assertFalse(bonus.isShowing());
    }
}
