/*
 * Holds two integer constants, each assigned once in a static initializer.
 */
package app.haptics;

public final class ResourceIdPair {

    public static final int firstValue;
    public static final int secondValue;

    static {
        firstValue = 2131558503;
        secondValue = 2131558504;
    }
}
