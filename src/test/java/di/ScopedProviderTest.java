/*
 * Checks ScopedProvider's caching: the delegate runs once and every later get returns that same
 * object. Wrapping a provider that is already scoped returns it as is. A delegate that calls back
 * into its own scoped provider and gets a different object there makes get throw
 * IllegalStateException.
 */
package di;

import static org.junit.Assert.*;

import org.junit.Test;

public class ScopedProviderTest {

    @Test
    public void callsItsDelegateOnceAndIsNotWrappedTwice() {
        // Array cells let the lambdas count calls and flip state, since the locals they capture
        // must be effectively final.
        int[] calls = {0};
        javax.inject.Provider<Object> delegate = () -> {
            calls[0]++;
            return new Object();
        };
        javax.inject.Provider<Object> scoped = ScopedProvider.of(delegate);

        Object first = scoped.get();
        assertSame(first, scoped.get());
        assertEquals(1, calls[0]);
        assertSame(scoped, ScopedProvider.of(scoped));
    }

    @Test
    public void refusesARecursiveCallThatGaveADifferentResult() {
        @SuppressWarnings("unchecked")
        javax.inject.Provider<Object>[] self = new javax.inject.Provider[1];
        // Only the first delegate call recurses, so the inner get and the outer get each produce a
        // different new object.
        boolean[] recurse = {true};
        javax.inject.Provider<Object> delegate = () -> {
            if (recurse[0]) {
                recurse[0] = false;
                self[0].get();
            }
            return new Object();
        };
        self[0] = ScopedProvider.of(delegate);

        assertThrows(IllegalStateException.class, self[0]::get);
    }
}
