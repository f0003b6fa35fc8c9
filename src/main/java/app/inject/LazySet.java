/*
 * Collects providers and turns them into a set of their values on the first get(); after that,
 * added providers are resolved at once. Until then, providers wait in pending. get() creates
 * materialized under double-checked locking, fills it from pending, drops pending, and hands back
 * a read-only view.
 */
package app.inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.inject.Provider;

class LazySet<T> implements Provider<Set<T>> {
  static LazySet<?> fromCollection(Collection<Provider<?>> collection) {
    // The raw cast lets a collection of wildcard providers be taken as one element type.
    return new LazySet<>((Set) collection);
  }

  private volatile Set<T> materialized = null;
  private volatile Set<Provider<T>> pending = Collections.newSetFromMap(new ConcurrentHashMap<>());

  LazySet(Collection<Provider<T>> providers) {
    pending.addAll(providers);
  }

  private synchronized void populate() {
    for (Provider<T> provider : pending) {
      materialized.add(provider.get());
    }
    pending = null;
  }

  synchronized void addProvider(Provider<T> element) {
    if (materialized == null) {
      pending.add(element);
    } else {
      materialized.add(element.get());
    }
  }

  @Override
  public Set<T> get() {
    if (materialized == null) {
      synchronized (this) {
        if (materialized == null) {
          materialized = Collections.newSetFromMap(new ConcurrentHashMap<>());
          populate();
        }
      }
    }
    return Collections.unmodifiableSet(materialized);
  }
}
