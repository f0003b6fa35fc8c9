/*
 * Checks that finishing a standard level and a custom level, then tapping the all-apps link, hands
 * three events to FirebaseAnalytics.logEvent in order. A Robolectric shadow records each event
 * name and its parameter bundle in static lists. The test drives the real activity through Player
 * with stored preferences that skip the learning menu and set the current level. It then compares
 * the recorded names and the rating and level parameters.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import app.level.LevelType;
import app.result.ResultFragment;

/**
 * The measurement SDK cannot start without Play services, so it drops every event unseen; this
 * test watches FirebaseAnalytics.logEvent, where the app's events are handed over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnalyticsTest.WatchedFirebaseAnalytics.class,
        instrumentedPackages = "com.google.firebase.analytics")
public class AnalyticsTest {

    @Implements(FirebaseAnalytics.class)
    public static class WatchedFirebaseAnalytics {
        /**
         * Static, because Robolectric creates the shadow instances itself; the test clears both
         * lists first so earlier runs leave nothing behind.
         */
        static final List<String> names = new ArrayList<>();
        static final List<Bundle> params = new ArrayList<>();

        @Implementation
        protected void logEvent(String name, Bundle bundle) {
            names.add(name);
            params.add(bundle);
        }
    }

    @Test
    public void resultsAndTheAllAppsLinkReachAnalytics() {
        WatchedFirebaseAnalytics.names.clear();
        WatchedFirebaseAnalytics.params.clear();
        // Current level 2 is what level_number must report below, and the completed learning flag
        // skips the learning menu.
        Player player = Player.start(editor -> editor
                .putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true)
                .putInt("KEY_INT_CURRENT_LEVEL", 2));
        // the recall screens end a level like this
        player.activity.replaceFragment(R.id.fragment_container, ResultFragment.newInstance(4, LevelType.DEFAULT),
                R.anim.next_zoom_enter, R.anim.next_zoom_exit);
        // Lets the fragment transaction and its animation finish before the next screen is pushed.
        player.idle(500);
        player.activity.replaceFragment(R.id.fragment_container, ResultFragment.newInstance(3, LevelType.CUSTOM),
                R.anim.next_zoom_enter, R.anim.next_zoom_exit);
        player.idle(500);
        // Two back presses leave both result screens, so the tap below finds fab_more_apps.
        player.back();
        player.back();
        player.tap(R.id.fab_more_apps);
        player.tap(R.id.button_all_apps);

        assertEquals(List.of("level_complete", "custom_level_complete", "button_all_apps_click"),
                WatchedFirebaseAnalytics.names);
        // level_number comes from the stored current level 2, and the rating of 4 comes from the
        // first newInstance call.
        assertEquals("2", WatchedFirebaseAnalytics.params.get(0).getString("level_number"));
        assertEquals("4", WatchedFirebaseAnalytics.params.get(0).getString("level_complete_rating"));
        assertEquals("3", WatchedFirebaseAnalytics.params.get(1).getString("level_complete_rating"));
        // The all-apps click passes null, so no bundle reaches logEvent.
        assertNull(WatchedFirebaseAnalytics.params.get(2));
    }
}
