package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for a play-services-ads internal class (not served) that l11 builds from an executor
 * service and a Context; it keeps both.
 */
public class j11 {
    private final ll1 executorService;
    private final Context context;

    public j11(ll1 executorService, Context context) {
        this.executorService = executorService;
        this.context = context;
    }
}
