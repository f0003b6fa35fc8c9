package com.google.android.gms.internal.ads;

/**
 * Stand-in for a play-services-ads internal future type (not served): ll1's submit variants
 * return it; a type only.
 */
public interface ml1<T> {
}
