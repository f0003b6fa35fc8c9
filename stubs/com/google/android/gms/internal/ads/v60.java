package com.google.android.gms.internal.ads;

import java.util.Set;

/**
 * Stand-in for a play-services-ads internal class (not served) that o00 builds from a set of event
 * listeners; it keeps the set.
 */
public class v60 {
    private final Set<ma0<w60>> eventListeners;

    public v60(Set<ma0<w60>> eventListeners) {
        this.eventListeners = eventListeners;
    }
}
