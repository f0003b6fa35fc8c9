/*
 * Extends ExecutorService with d for Callables and g for Runnables, both returning ml1.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public interface ll1 extends ExecutorService {
    <T> ml1<T> d(Callable<T> callable);

    ml1<?> g(Runnable runnable);
}
