package moreapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void recommendedAppAndAllAppsOpenTheStore() {
        Player player = Player.start(editor -> editor.putBoolean("KEY_IS_SHOW_LEARNING_MENU_COMPLETE", true));
        player.tap(R.id.fab_more_apps);
        player.tap(R.id.button_go_to_play);
        // getNextStartedActivity removes the intent it returns, so the later call reads only the
        // one started by button_all_apps.
        Intent app = shadowOf(player.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        assertEquals("market://details?id=com.example.mnemonist_numbers", app.getDataString());
        player.tap(R.id.button_all_apps);
        assertEquals("https://play.google.com/store/apps/developer?id=Vellator",
                shadowOf(player.activity).getNextStartedActivity().getDataString());
    }
}
