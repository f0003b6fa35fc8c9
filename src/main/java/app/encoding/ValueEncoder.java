package app.encoding;

/**
 * Encodes values of type T using a context.
 */
public interface ValueEncoder<T> {

    /**
     * Receives value and context as plain Object; callers supply matching types.
     */
    void encode(Object value, Object context);
}
