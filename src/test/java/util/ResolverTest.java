package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResolverTest {

    @Test
    public void aResolverTurnsASourceIntoItsValue() {
        Resolver locked = new Resolver() {
            @Override
            public synchronized <T> T resolve(Source<T> source) {
                return source.get();
            }
        };
        assertEquals("v", locked.resolve(() -> "v"));
        assertEquals(Integer.valueOf(1), locked.resolve(() -> 1));
    }
}
