package com.google.android.gms.internal.ads;

import java.util.Set;

/**
 * Stand-in for a play-services-ads internal class (not served) that o00 builds from a set of event
 * listeners.
 */
public class v60 {

    public v60(Set<ma0<w60>> eventListeners) {
    }
}
