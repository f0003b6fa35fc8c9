package app.encoding;

/**
 * Encodes objects of type T.
 */
public interface ObjectEncoder<T> {

    /**
     * Encodes the given object using the given context.
     *
     * @param value    The object to encode
     * @param context   The context to use to encode the value
     */
    void encode(Object value, Object context);
}
