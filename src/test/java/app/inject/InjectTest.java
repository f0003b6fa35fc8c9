/*
 * Checks two lazy provider helpers: a delegate provider that queues handlers until its single
 * delegate is set, and a lazy set that asks its providers for values only on the first get.
 */
package app.inject;

import static org.junit.Assert.*;

import com.google.firebase.inject.Provider;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class InjectTest {

    @Test
    public void delegateProviderRunsQueuedHandlersWhenSetAndRefusesASecondDelegate() {
        DelegateProvider<String> provider = DelegateProvider.create();
        List<String> seen = new ArrayList<>();
        provider.whenAvailable(p -> seen.add("1" + p.get()));
        provider.whenAvailable(p -> seen.add("2" + p.get()));
        // Before a delegate is set, get returns null and the queued handlers stay pending.
        assertNull(provider.get());
        assertTrue(seen.isEmpty());

        provider.setDelegate(() -> "x");
        // Setting the delegate runs the queued handlers in the order they were added.
        assertEquals(List.of("1x", "2x"), seen);
        // A handler added after the delegate is set runs at once.
        provider.whenAvailable(p -> seen.add("3" + p.get()));
        assertEquals(List.of("1x", "2x", "3x"), seen);

        // A second delegate is refused and x stays in place.
        assertThrows(IllegalStateException.class, () -> provider.setDelegate(() -> "y"));
        assertEquals("x", provider.get());
    }

    @Test
    public void lazySetFillsItselfOnFirstGetAndTakesALaterProviderAtOnce() {
        int[] calls = {0};
        Provider<String> a = () -> {
            calls[0]++;
            return "a";
        };
        LazySet<String> set = new LazySet<>(List.of(a));
        set.addProvider(() -> "b");
        assertEquals(0, calls[0]);

        Set<String> values = set.get();
        assertEquals(Set.of("a", "b"), values);
        set.addProvider(() -> "c");
        // The set returned earlier sees c too, so get hands back a view that later providers
        // update, and it refuses changes from outside.
        assertEquals(Set.of("a", "b", "c"), values);
        assertEquals(Set.of("a", "b", "c"), set.get());
        // Provider a ran once, for the first get only.
        assertEquals(1, calls[0]);
        assertThrows(UnsupportedOperationException.class, () -> values.add("d"));
    }
}
