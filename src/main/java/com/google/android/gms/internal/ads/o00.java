/*
 * Holds a View and three objects fixed at construction, exposes them through getters b to e, and
 * wraps any listener set in a new v60.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.Set;

public class o00 {

    private final View b;
    private final ps d;
    private final f20 a;
    private final fb1 c;

    public o00(View view, ps provider, f20 settings, fb1 helper) {
        this.b = view;
        this.d = provider;
        this.a = settings;
        this.c = helper;
    }

    public v60 a(Set<ma0<w60>> eventListeners) {
        return new v60(eventListeners);
    }

    /**
     * Getter and field letters differ: b returns field d, and d returns field a.
     */
    public final ps b() {
        return d;
    }

    public final View c() {
        return b;
    }

    public final f20 d() {
        return a;
    }

    public final fb1 e() {
        return c;
    }
}
