/*
 * Drives the main menu through the Player harness under Robolectric. startMenu opens it with the
 * menu tutorial marked as seen, so taps reach the buttons. Tests check that each button opens its
 * screen and back returns to the menu, that share and error report leave through chooser intents,
 * that long presses only show toasts, the hidden title-tap reward, and how tutorial and highlight
 * flags in preferences change. chosen unwraps a started chooser, and tapTitle clicks the title
 * image without letting time pass.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.levelselection.LevelSelectionFragment;
import app.nav.LearningFragment;
import app.prefs.Preferences;
import app.ui.custom.CustomLevelFragment;
import moreapps.MoreAppsFragment;
import purchase.PurchaseFragment;
import settings.SettingsFragment;
import theory.TheoryFragment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private static Player startMenu() {
        // Marking the menu tutorial as seen keeps its overlay off the buttons.
        return Player.start(editor -> editor.putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true));
    }

    @Test
    public void eachButtonOpensItsScreen() {
        Player player = startMenu();
        int[] buttons = {R.id.button_levels, R.id.button_custom_level, R.id.button_theory,
                R.id.fab_buy, R.id.fab_more_apps, R.id.fab_settings};
        Class<?>[] screens = {LevelSelectionFragment.class, CustomLevelFragment.class, TheoryFragment.class,
                PurchaseFragment.class, MoreAppsFragment.class, SettingsFragment.class};
        // Buttons and screens pair by index; after each screen, back must restore the menu before
        // the next tap.
        for (int i = 0; i < buttons.length; i++) {
            player.tap(buttons[i]);
            assertEquals(screens[i], player.screen().getClass());
            player.back();
            assertEquals(MenuFragment.class, player.screen().getClass());
        }
    }

    @Test
    public void shareAndReportLeaveThroughChoosers() {
        Player player = startMenu();
        player.tap(R.id.fab_share);
        // Each action is wrapped in a chooser, so the inner intent comes from its extra.
        Intent send = chosen(player);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the localized comment, a newline, then the app's store page address.
        assertEquals(player.activity.getString(R.string.share_app_comment)
                        + "\nhttps://play.google.com/store/apps/details?id=com.vellator.mnemonist",
                send.getStringExtra(Intent.EXTRA_TEXT));
        player.tap(R.id.fab_report_error);
        Intent mail = chosen(player);
        // The report goes out as SENDTO to a mail address, with the app name as subject.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:developer@example.com", mail.getDataString());
        assertEquals("Mnemonist", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void longPressesExplainAndOpenNothing() {
        Player player = startMenu();
        int[] views = {R.id.tv_count_stars, R.id.tv_count_hints, R.id.fab_more_apps, R.id.fab_buy,
                R.id.fab_report_error, R.id.fab_settings, R.id.fab_share};
        int[] texts = {R.string.info_stars, R.string.info_hints, R.string.info_more_apps,
                R.string.info_purchase, R.string.info_report_error, R.string.info_settings, R.string.info_share};
        // Views and toast texts pair by index; no long press may change the screen or start an
        // activity.
        for (int i = 0; i < views.length; i++) {
            player.longTap(views[i]);
            assertEquals(player.activity.getString(texts[i]), player.toast());
        }
        assertTrue(player.screen() instanceof MenuFragment);
        assertNull(shadowOf(player.activity).getNextStartedActivity());
    }

    @Test
    public void tenQuickTitleTapsGiveFiveStarsOnce() {
        Player player = startMenu();
        // A pause of 3.1 s resets the tap count, so two runs of nine give nothing and only a tenth
        // tap within one run pays.
        tapTitle(player, 9);
        player.idle(3100);
        tapTitle(player, 9);
        assertEquals("0/145", player.text(R.id.tv_count_stars));
        tapTitle(player, 1);
        assertEquals("5/145", player.text(R.id.tv_count_stars));
        assertEquals("+5", player.toast());
        // Ten more quick taps after the pause leave the stars at 5, so the reward is paid once.
        player.idle(3100);
        tapTitle(player, 10);
        assertEquals(5, new Preferences(player.activity).getStars());
    }

    @Test
    public void menuTutorialShowsOnceThenHighlightsTheory() {
        Player player = Player.start();
        // A fresh start shows the menu tutorial; once it is dismissed, a restart keeps it hidden
        // and turns on the theory highlight flag.
        assertTrue(player.overlay() instanceof LearningFragment);
        player.overlay().requireView().findViewById(R.id.button_learning).performClick();
        player.idle(500);
        assertNull(player.overlay());
        Player again = Player.startAsIs();
        assertNull(again.overlay());
        assertTrue(new Preferences(again.activity).isFabMethodicsAnimation());
    }

    @Test
    public void highlightsAreClearedWhenTheirScreenIsOpened() {
        Player player = Player.start(editor -> editor
                .putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true)
                .putBoolean("KEY_IS_FAB_METODICS_ANIMATION", true));
        Preferences preferences = new Preferences(player.activity);
        // The start counts one launch, and the recreate below must not count another.
        assertEquals(1, preferences.getLaunchCount());
        assertTrue(preferences.isFabRecommendAnimationEnabled());
        player.tap(R.id.button_theory);
        player.back();
        player.tap(R.id.fab_more_apps);
        // Once theory and more apps have been opened, both highlight flags are off.
        assertFalse(preferences.isFabMethodicsAnimation());
        assertFalse(preferences.isFabRecommendAnimationEnabled());
        player.controller.recreate();
        assertEquals(1, preferences.getLaunchCount());
    }

    @Test
    public void leavingRightAfterGoingBackKeepsTheMenu() {
        Player player = startMenu();
        player.tap(R.id.button_theory);
        player.activity.onBackPressed();
        // The activity is stopped right after back and the looper runs while it is stopped; on
        // return the menu must be the only fragment.
        player.controller.pause().stop();
        player.idle(500);
        player.controller.start().resume();
        assertTrue(player.screen() instanceof MenuFragment);
        assertEquals(1, player.activity.getSupportFragmentManager().getFragments().size());
    }

    private static Intent chosen(Player player) {
        Intent chooser = shadowOf(player.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The intent the chooser wraps, read from its EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void tapTitle(Player player, int times) {
        for (int i = 0; i < times; i++) {
            // Clicks go straight to the view with no idle between them, so all count as quick.
            player.view(R.id.iv_tittle).performClick();
        }
    }
}
