/*
 * Computes a value once, on first read, and caches it, using double-checked locking on a volatile
 * field. Reads after initialization skip the lock. Early readers synchronize on the given lock, or
 * on the instance itself when none is given.
 */
package app.factory

import java.io.Serializable

internal class SynchronizedLazy<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile private var cached: Any? = UninitializedValue

    private val lock = lock ?: this

    override fun isInitialized(): Boolean = cached !== UninitializedValue

    override val value: T
        get() {
            val _v1 = cached
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = cached
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, cached stays unset and the initializer is kept,
                    // so the next read tries again.
                    val typedValue = initializer!!()
                    cached = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
