package app.inject;

import l4.b_2;

/**
 * Provider whose real delegate is set once, later; listeners registered before that are queued and
 * run when it arrives.
 */
class DelegateProvider<T> implements b_2<T>, l4.a_2<T> {
  @SuppressWarnings("unchecked")
  private static final a_3 uninitializedFactory = provider -> {};
  private static final b_2<Object> uninitializedProvider = () -> null;

  private a_3<T> delegateFactory;
  private volatile b_2<T> delegateProvider;

  private DelegateProvider(a_3<T> handler, b_2<T> delegate) {
    this.delegateFactory = handler;
    this.delegateProvider = delegate;
  }

  static <T> DelegateProvider<T> create() {
    return new DelegateProvider<>(uninitializedFactory, uninitializedProvider);
  }

  /**
   * Runs the earlier chain of listeners first, then the newest, so listeners fire in registration
   * order.
   */
  private static <T> void propagate(
          a_3<T> first,
          a_3<T> second,
          b_2<T> delegate) {

    first.a(delegate);
    second.a(delegate);
  }

  /** Creates a provider that already holds the given delegate. */
  static <T> DelegateProvider<T> of(b_2<T> delegate) {
    return new DelegateProvider<>(null, delegate);
  }

    /**
     * Fast path: once a delegate is set the listener runs right away, without locking.
     */
    @Override public void a(a_3<T> resetListener) {
    b_2<T> local = delegateProvider;
    if (local != uninitializedProvider) {
      resetListener.a(local);
      return;
    }

    b_2<T> provider;
    // Rechecked under the lock because setDelegate may have run since the first read.
    synchronized (this) {
      provider = delegateProvider;
      if (provider != uninitializedProvider) {
        local = provider;
      } else {
        local = null;
        a_3<T> previous = delegateFactory;
        // Wraps the existing chain so this listener is called with the delegate when setDelegate
        // runs.
        delegateFactory = thisDelegate -> propagate(previous, resetListener, thisDelegate);
      }
    }

    // Called outside the lock so listener code cannot run while this object is locked.
    if (local != null) {
      resetListener.a(provider);
    }
  }

  @Override
  public T get() {
    return delegateProvider.get();
  }

  @SuppressWarnings("unchecked")
  void setDelegate(b_2<T> delegate) {
    // Only one delegate may ever be set; a second call fails here.
    if (delegateProvider != uninitializedProvider) {
      throw new IllegalStateException("provide() can be called only once.");
    }

    a_3<T> local;
    synchronized (this) {
      local = delegateFactory;
      delegateFactory = null;
      delegateProvider = delegate;
    }
    // Queued listeners are run outside the lock, after the delegate is published.
    local.a(delegate);
  }
}
