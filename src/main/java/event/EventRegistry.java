package event;

import app.encoding.ObjectEncoder;

/**
 * Self-typed so chained addListener calls keep the concrete registry type.
 */
public interface EventRegistry<T extends EventRegistry<T>> {
    <U> T addListener(
            Class<U> eventClass,
            ObjectEncoder<? super U> encoder);
}
