package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for a play-services-ads internal class (not served) that l11 builds from an executor
 * service and a Context.
 */
public class j11 {

    public j11(ll1 executorService, Context context) {
    }
}
