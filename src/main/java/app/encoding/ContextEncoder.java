package app.encoding;

/**
 * Encodes bare values in sequence; each call returns the encoder for chaining.
 */
public interface ContextEncoder {

    /**
     * Encodes a string value
     * @param    value   The {@link String} to encode
     */
    ContextEncoder encodeString(String value);


    /**
     * Encodes a bool value
     * @param    value   The bool to encode
     */
    ContextEncoder encodeBool(boolean value);
}
