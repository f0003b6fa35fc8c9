package com.google.android.gms.internal.ads;

/**
 * Stand-in for a play-services-ads internal listener wrapper (not served): o00 names sets of it;
 * a type only.
 */
public class ma0<T> {
}
