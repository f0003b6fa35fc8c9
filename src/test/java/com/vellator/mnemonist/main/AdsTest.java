/*
 * Checks which ads the app shows along one fixed user path under three setups: remote flags on,
 * flags on with ads bought off, and no remote answer. When a test wants the flags on, it writes
 * the remote-config answer to a temporary file and puts that file's path in a system property
 * before the app starts. adsAlongTheWay then drives a Player through theory, the custom level,
 * level 1 and its result, and reads the ad kinds back from the log lines tagged AdManager. The
 * After method clears the property, so the next test starts with no remote answer.
 */
package com.vellator.mnemonist.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.billing.BillingProduct;
import app.billing.ProductType;
import app.level.LevelType;
import app.result.ResultFragment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void forgetTheServer() {
        // The property is process-wide, so without this a server file from one test would still be
        // set in the next, including the one that expects no remote answer.
        System.clearProperty("remoteconfig.file");
    }

    /** The remote-config server's answer, read by the stand-in when the app fetches. */
    private void remoteFlagsOn() throws IOException {
        File server = folder.newFile();
        // One key=value flag per line; all three are on, so the banner, the interstitial and the
        // app recommendation can each appear.
        Files.write(server.toPath(), Arrays.asList("ADS_INTERSTITIAL_ENABLED=true",
                "ADS_RECOMMEND_APP_ENABLED=true", "ADS_BANNER_THEORY_ENABLED=true"));
        // Every caller sets this before startMenu, so the app sees the answer from its first
        // start.
        System.setProperty("remoteconfig.file", server.getPath());
    }

    /**
     * The same saved state for every test here: English, plus the menu and memorization learning
     * flags marked complete.
     */
    private static Player startMenu() {
        return Player.start(editor -> editor
                .putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true)
                .putBoolean("KEY_IS_SHOW_LEARNING_MEMORIZATION_COMPLETE", true));
    }

    @Test
    public void withTheRemoteFlagsOnTheScreensShowAds() throws IOException {
        remoteFlagsOn();
        Player player = startMenu();
        // Banner and rewarded fit theory and the custom-level key; the two interstitials come
        // later on the level path, and the order is that of the AdManager log.
        assertEquals(Arrays.asList("banner", "rewarded", "interstitial", "interstitial"),
                adsAlongTheWay(player));
        assertTrue(recommended);
        // keys() defaults to 1, so 2 means the rewarded ad added one key.
        assertEquals(2, keys());
    }

    @Test
    public void adsBoughtOffShowNone() throws IOException {
        remoteFlagsOn();
        Player player = startMenu();
        // Buys disable_ads through the activity's purchase callback before any screen is walked.
        player.activity.onPurchased(new BillingProduct("disable_ads", ProductType.ACKNOWLEDGE));
        assertEquals(Collections.emptyList(), adsAlongTheWay(player));
        assertFalse(recommended);
        // No rewarded ad ran, so the count stays at its default of 1.
        assertEquals(1, keys());
    }

    @Test
    public void remoteFlagsOffShowNone() {
        // No remote answer is set, and the whole path is expected to show no ad and no
        // recommendation.
        Player player = startMenu();
        assertEquals(Collections.emptyList(), adsAlongTheWay(player));
        assertFalse(recommended);
    }

    @Test
    public void aFailedShowGivesAToast() throws IOException {
        remoteFlagsOn();
        Player player = startMenu();
        // After release, showRewardedAd is expected to fail and report it as the
        // ads_error_failed_to_show toast.
        player.activity.release();
        player.activity.showRewardedAd();
        assertEquals(player.activity.getString(R.string.ads_error_failed_to_show), player.toast());
    }

    /** Whether the result screen recommended an app. */
    private boolean recommended;

    /**
     * Theory, a key for the custom level from a rewarded ad, level 1, and its result: the ads
     * AdManager showed on the way, in order.
     */
    private List<String> adsAlongTheWay(Player player) {
        // Theory is opened and left at once; this is where the banner is expected.
        player.tap(R.id.button_theory);
        player.back();
        player.tap(R.id.button_custom_level);
        player.tap(R.id.btnStart);
        // The neutral button of the custom-level dialog is the one that leads to the rewarded key;
        // keys() rises from 1 to 2 after it when ads are on.
        player.answer(AlertDialog.BUTTON_NEUTRAL);
        player.back();
        player.tap(R.id.button_levels);
        player.tap(R.id.button_start);
        // the recall ends as the level screens end it
        player.activity.replaceFragment(R.id.fragment_container, ResultFragment.newInstance(3, LevelType.DEFAULT),
                R.anim.next_zoom_enter, R.anim.next_zoom_exit);
        player.idle(500);
        // Read before the result button is tapped, while the result screen is still shown.
        recommended = player.view(R.id.card_view).getVisibility() == View.VISIBLE;
        player.tap(R.id.fab_result);
        // dialog() returns the latest dialog, which may be an earlier one already closed, so it is
        // answered only while it is showing.
        if (player.dialog().isShowing()) {
            player.answer(AlertDialog.BUTTON_POSITIVE);
        }
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdManager")) {
            // Each AdManager message starts with the ad kind, so the first space-separated word is
            // kept; a message with no space is kept whole.
            shown.add(item.msg.split(" ")[0]);
        }
        return shown;
    }

    private static int keys() {
        // Defaults to 1 when no count was ever saved, so an untouched count reads as 1.
        return Player.preferences().getInt("KEY_CUSTOM_LEVEL_COUNT_KEYS", 1);
    }
}
