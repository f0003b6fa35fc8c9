package com.google.android.gms.internal.ads;

/**
 * Stand-in for a play-services-ads internal type (not served): o00 holds it (its provider); a type only.
 */
public class ps {
}
