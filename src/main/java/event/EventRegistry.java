package event;

import app.encoding.ObjectEncoder;

/**
 * Self-typed so chained registerEncoder calls keep the concrete registry type.
 */
public interface EventRegistry<T extends EventRegistry<T>> {
    <U> T registerEncoder(
            Class<U> type,
            ObjectEncoder<? super U> encoder);
}
