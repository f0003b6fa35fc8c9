package app.encoding;

/**
 * Context that encodes the values of individual fields.
 */

public interface FieldEncoderContext {

    /**
     * Encodes a single {@link Object} value
     * @param     field    The field descriptor to be encoded
     * @param     value    The {@link Object} that represents the field
     */
    FieldEncoderContext encodeObject(FieldDescriptor field, Object value);

    /**
     * Encodes a single int value
     * @param    field   The field descriptor to be encoded
     * @param    value   The value to encode
     */
    FieldEncoderContext encodeInt(FieldDescriptor field, int value);

    /**
     * Encodes a single long value
     * @param    field   The field descriptor to be encoded
     * @param    value   The value to encode
     */
    FieldEncoderContext encodeLong(FieldDescriptor field, long value);

    /**
     * Encodes a single Boolean value
     * @param    field   The field descriptor to be encoded
     * @param    value   To be encoded
     */
    FieldEncoderContext encodeBoolean(FieldDescriptor field, boolean value);
}
