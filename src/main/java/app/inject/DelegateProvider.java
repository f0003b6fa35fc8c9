/*
 * Stands in for a provider that is supplied later: get() reads through to the current delegate,
 * and whenAvailable runs a handler at once if a delegate is set, or otherwise chains it onto
 * pendingHandler. setDelegate swaps in the real delegate under the lock and then runs the whole
 * chain outside it.
 */
package app.inject;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

class DelegateProvider<T> implements Provider<T>, Deferred<T> {
  @SuppressWarnings("unchecked")
  private static final Deferred.DeferredHandler noopHandler = provider -> {};
  /**
   * Sentinel checked by identity to mean no delegate yet; get() through it returns null.
   */
  private static final Provider<Object> uninitializedProvider = () -> null;

  private Deferred.DeferredHandler<T> pendingHandler;
  private volatile Provider<T> delegateProvider;

  private DelegateProvider(Deferred.DeferredHandler<T> handler, Provider<T> delegate) {
    this.pendingHandler = handler;
    this.delegateProvider = delegate;
  }

  static <T> DelegateProvider<T> create() {
    return new DelegateProvider<>(noopHandler, uninitializedProvider);
  }

  private static <T> void propagate(
          Deferred.DeferredHandler<T> first,
          Deferred.DeferredHandler<T> second,
          Provider<T> delegate) {

    first.handle(delegate);
    second.handle(delegate);
  }

  /** Creates a provider that already holds the given delegate. */
  static <T> DelegateProvider<T> of(Provider<T> delegate) {
    // No handler chain is needed because the delegate is already set, so whenAvailable never
    // chains and setDelegate throws before reading it.
    return new DelegateProvider<>(null, delegate);
  }

    @Override public void whenAvailable(Deferred.DeferredHandler<T> handler) {
    Provider<T> local = delegateProvider;
    if (local != uninitializedProvider) {
      handler.handle(local);
      return;
    }

    Provider<T> provider;
    // Rechecks under the lock because setDelegate may have run after the unlocked read.
    synchronized (this) {
      provider = delegateProvider;
      if (provider != uninitializedProvider) {
        local = provider;
      } else {
        local = null;
        Deferred.DeferredHandler<T> previous = pendingHandler;
        // The new handler runs after the earlier chain, which keeps handlers in registration
        // order.
        pendingHandler = thisDelegate -> propagate(previous, handler, thisDelegate);
      }
    }

    if (local != null) {
      handler.handle(provider);
    }
  }

  @Override
  public T get() {
    return delegateProvider.get();
  }

  @SuppressWarnings("unchecked")
  void setDelegate(Provider<T> delegate) {
    if (delegateProvider != uninitializedProvider) {
      throw new IllegalStateException("provide() can be called only once.");
    }

    Deferred.DeferredHandler<T> local;
    synchronized (this) {
      local = pendingHandler;
      pendingHandler = null;
      delegateProvider = delegate;
    }
    local.handle(delegate);
  }
}
