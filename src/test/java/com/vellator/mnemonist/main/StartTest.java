package com.vellator.mnemonist.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;


import com.vellator.mnemonist.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void menuShowsStarsAndHints() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0/145", ((TextView) activity.findViewById(R.id.tv_count_stars)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_count_hints)).getText().toString());
    }
}
