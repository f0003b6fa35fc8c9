package com.vellator.mnemonist.main;

import static org.junit.Assert.assertEquals;

import com.vellator.mnemonist.Player;
import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void menuShowsStarsAndHints() {
        Player player = Player.start();
        assertEquals("0/145", player.text(R.id.tv_count_stars));
        assertEquals("3", player.text(R.id.tv_count_hints));
    }
}
