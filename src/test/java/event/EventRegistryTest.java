package event;

import static org.junit.Assert.assertEquals;

import app.encoding.ObjectEncoder;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class EventRegistryTest {

    /** A registry as a caller writes one: chained addListener calls keep its own type. */
    static final class Registry implements EventRegistry<Registry> {
        final Map<Class<?>, ObjectEncoder<?>> encoders = new HashMap<>();

        @Override
        public <U> Registry addListener(Class<U> eventClass, ObjectEncoder<? super U> encoder) {
            encoders.put(eventClass, encoder);
            return this;
        }
    }

    @Test
    public void chainedRegistrationsKeepAnEncoderPerEventType() {
        ObjectEncoder<String> text = (value, context) -> ((StringBuilder) context).append(value);
        ObjectEncoder<Integer> number = (value, context) -> ((StringBuilder) context).append('#').append(value);
        Registry registry = new Registry().addListener(String.class, text).addListener(Integer.class, number);

        StringBuilder out = new StringBuilder();
        registry.encoders.get(String.class).encode("a", out);
        registry.encoders.get(Integer.class).encode(1, out);
        assertEquals("a#1", out.toString());
    }
}
