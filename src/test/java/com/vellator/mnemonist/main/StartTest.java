/*
 * Checks the first screen and the language choice on start. Player.start saves English unless a
 * test changes it, while startAsIs keeps the preferences as they are, so the device locale from
 * the Config qualifiers decides. A German device is not offered its language and gets the language
 * list; a Russian device has Russian saved and the menu opens in it. A saved Russian choice wins
 * over an English device.
 */
package com.vellator.mnemonist.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.language.LanguageFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void menuShowsStarsAndHints() {
        Player player = Player.start();
        // A new player has 0 of 145 stars and starts with 3 hints.
        assertEquals("0/145", player.text(R.id.tv_count_stars));
        assertEquals("3", player.text(R.id.tv_count_hints));
    }

    @Test
    @Config(qualifiers = "de")
    public void unsupportedDeviceLanguageOpensTheLanguageList() {
        Player player = Player.startAsIs();
        assertTrue(player.screen() instanceof LanguageFragment);
        // The title stays English on a German device.
        assertEquals("Choose a language", player.text(R.id.tv_title));
        RecyclerView list = player.view(R.id.rv_language);
        // The list holds English first, then Russian.
        assertEquals("English", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Русский", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    @Config(qualifiers = "ru")
    public void supportedDeviceLanguageIsSavedAndTheMenuOpens() {
        Player player = Player.startAsIs();
        // The device language is stored under the same key that Player.start writes.
        assertEquals("RUSSIAN", Player.preferences().getString("KEY_STRING_CURRENT_LANGUAGE", null));
        assertEquals("Уровни", player.text(R.id.button_levels));
    }

    @Test
    public void savedLanguageIsRestoredOnAnEnglishDevice() {
        Player player = Player.start(editor -> editor.putString("KEY_STRING_CURRENT_LANGUAGE", "RUSSIAN"));
        assertEquals("Уровни", player.text(R.id.button_levels));
    }
}
