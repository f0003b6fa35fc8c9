/*
 * Checks three ad package classes only through their visible behavior: a factory that calls its
 * two suppliers on every get, a holder whose method returns a new object on each call, and a
 * reader that returns the stored ad cookie.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class InternalAdsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void l11AsksBothProvidersForEachNewInstance() {
        // Counts the calls to each supplier; two gets leave both at 2, so each get calls both
        // suppliers once and nothing is cached.
        int[] calls = {0, 0};
        l11 factory = l11.a(() -> {
            calls[0]++;
            return null;
        }, () -> {
            calls[1]++;
            return context;
        });

        Object first = factory.get();
        assertTrue(first instanceof j11);
        assertNotSame(first, factory.get());
        assertArrayEquals(new int[]{2, 2}, calls);
    }

    @Test
    public void o00MakesANewListenerHolderForEachCall() {
        o00 holder = new o00(new View(context), new ps(), new f20(), new fb1());
        // Two calls with equal empty sets must still return different objects.
        assertNotSame(holder.a(Set.of()), holder.a(Set.of()));
    }

    @Test
    public void oo0ReadsTheAdCookie() throws Exception {
        // Stores a cookie for the ad domain; call() must return exactly that cookie string.
        CookieManager.getInstance().setCookie("googleads.g.doubleclick.net", "id=42");
        assertEquals("id=42", new oo0(context).call());
    }
}
