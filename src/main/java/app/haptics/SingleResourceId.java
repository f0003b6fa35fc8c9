/*
 * Holds one integer constant, assigned once in a static initializer.
 */
package app.haptics;

public final class SingleResourceId {

    public static final int value;

    static {
        value = 2131296256;
    }
}
