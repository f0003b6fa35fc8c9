package com.google.android.gms.internal.ads;

/**
 * Stand-in for a play-services-ads internal type (not served): o00 names it as the event type of v60's listeners; a type only.
 */
public class w60 {
}
