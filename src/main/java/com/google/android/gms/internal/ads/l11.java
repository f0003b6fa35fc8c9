/*
 * Creates a new j11 from an ll1 executor and a Context. Instances come only from the static
 * factory a.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class l11 implements a22 {
    private final m22<ll1> a;
    private final m22<Context> b;

    private l11(m22<ll1> provider, m22<Context> contextProvider) {
        this.a = provider;
        this.b = contextProvider;
    }

    public static l11 a(m22<ll1> provider, m22<Context> contextProvider) {
        return new l11(provider, contextProvider);
    }

    @Override
    public final Object get() {
        // Both providers are asked again on every get() call, in this order.
        ll1 executorService = a.get();
        Context context = b.get();
        return new j11(executorService, context);
    }
}
