package com.google.android.gms.internal.ads;

/**
 * Stand-in for a play-services-ads internal factory type (not served): l11 implements it and
 * overrides get().
 */
public interface a22 {
    Object get();
}
