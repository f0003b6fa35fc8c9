package com.google.android.gms.internal.ads;

/**
 * Stand-in for a play-services-ads internal type (not served): r1.y_2 returns it (the video controller binder); a type only.
 */
public class sl2 {
}
