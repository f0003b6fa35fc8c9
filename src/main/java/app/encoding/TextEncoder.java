package app.encoding;

import java.io.Writer;

/**
 * Encodes objects to text.
 */
public interface TextEncoder {

    /**
     * Writes a string representation of the given object
     * using the given {@link Writer}.
     * @param value    The object to encode
     * @param writer   The target {@link Writer} to encode to
     */
    void write(Object value, Writer writer);

    /**
     * Creates a {@link String} representation for the given object.
     * @param value    The object to encode
     * @return       the resulting {@link String}
     */
    String encode(Object value);
}
