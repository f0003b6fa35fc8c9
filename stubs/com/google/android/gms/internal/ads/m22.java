package com.google.android.gms.internal.ads;

/**
 * Stand-in for a play-services-ads internal provider type (not served): l11 calls get() on it.
 */
public interface m22<T> {
    T get();
}
