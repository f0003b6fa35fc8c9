package di;

import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

/**
 * Caching provider that invokes its delegate once, using double-checked locking,
 * and returns the cached result afterwards.
 */
public final class ScopedProvider<T> implements javax.inject.Provider<T> {
  private static final Object UNINITIALIZED = new Object();

  private volatile javax.inject.Provider<T> provider;
  private volatile Object instance = UNINITIALIZED;

  private ScopedProvider(javax.inject.Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    Object result = instance;
    // This first check runs without the lock. The volatile read makes a published instance
    // visible, and only the first callers take the lock.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // If provider.get() re-entered get() on the same thread and stored a value, that value
          // must match result, or resolveResult throws.
          instance = resolveResult(instance, result);
          // Null out the reference to the provider. We are never going to need it again, so we can
          // make it eligible for GC.
          provider = null;
        }
      }
    }
    return (T) result;
  }


  /** Returns a {@link javax.inject.Provider} that caches the value from the given delegate provider. */
  public static <P extends javax.inject.Provider<T>, T> javax.inject.Provider<T> of(P delegate) {
    Preconditions.checkNotNull(delegate);
    // Wrapping an existing ScopedProvider again would add a second lock and cache for no reason,
    // so it is returned as is.
    return ((delegate instanceof ScopedProvider<?>)) ? delegate : new ScopedProvider<>(delegate);
  }

  /**
   * Determines what result to cache after {@code instance} was seen to be uninitialized and
   * {@code result} was the result found after invoking the delegate.
   */
  public static Object resolveResult(Object currentInstance, Object newResult) {
    boolean hasCurrentResult = currentInstance != UNINITIALIZED;
    // The comparison is by reference. Equal but distinct objects still count as different results.
    if (hasCurrentResult && currentInstance != newResult) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning "
              + "different results: "
              + currentInstance
              + " & "
              + newResult
              + ". This is likely due to a circular dependency.");
    }
    return newResult;
  }
}
