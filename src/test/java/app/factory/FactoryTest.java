/*
 * Checks three small value helpers: the pair made by to, the lazy value from the level fragment
 * factory, and Version ordering and range checks.
 */
package app.factory;

import static org.junit.Assert.*;

import kotlin.Lazy;

import org.junit.Test;

public class FactoryTest {

    @Test
    public void toMakesAPairEqualByBothValues() {
        Pair<Integer, String> pair = PairsKt.to(1, "a");
        assertEquals(new Pair<>(1, "a"), pair);
        assertNotEquals(new Pair<>(1, "b"), pair);
        assertEquals("(1, a)", pair.toString());
    }

    @Test
    public void lazyFromTheFactoryRunsItsInitializerOnceAndAgainAfterAThrow() {
        // The first run throws and later runs return v.
        int[] runs = {0};
        Lazy<String> lazy = LevelFragmentFactory.create(() -> {
            if (runs[0]++ == 0) throw new IllegalStateException("first");
            return "v";
        });
        assertFalse(lazy.isInitialized());
        assertThrows(IllegalStateException.class, lazy::getValue);
        // A throwing initializer leaves the value unset, so the next getValue runs it again.
        assertFalse(lazy.isInitialized());

        assertEquals("v", lazy.getValue());
        assertEquals("v", lazy.getValue());
        // Two runs, the failed one and the successful one; the last getValue reuses the stored
        // value.
        assertEquals(2, runs[0]);
        assertTrue(lazy.isInitialized());
    }

    @Test
    public void versionsOrderByComponentsAndRefuseComponentsOutOfRange() {
        // Components compare as numbers, so minor 7 sorts before 10.
        assertTrue(new Version(1, 7, 20).compareTo(new Version(1, 10, 0)) < 0);
        assertTrue(new Version(2, 0, 0).compareTo(new Version(1, 255, 255)) > 0);
        assertEquals(new Version(1, 7, 20), Version.CURRENT);
        assertEquals("1.7.20", Version.CURRENT.toString());
        // 255 is accepted above but 256 and -1 are refused, so each component must lie in 0..255.
        assertThrows(IllegalArgumentException.class, () -> new Version(256, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(1, -1, 0));
    }
}
