/*
 * Resolvers return the value produced by a deferred Source.
 */
package util;

public interface Resolver {
    interface Source<T> {
        T get();
    }

    <T> T resolve(Source<T> source);
}
