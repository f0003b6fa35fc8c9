/*
 * Top-level lazy factory that always returns a lock-guarded SynchronizedLazy.
 */
package app.factory

fun <T> lazy(initializer: () -> T): Lazy<T> =
    SynchronizedLazy(initializer)
