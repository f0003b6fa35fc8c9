/*
 * Holds one integer constant, set in a static initializer, that ViewUtils.getBooleanAttr reads as
 * a theme attribute id.
 */
package app.haptics;

public final class AttrIds {

    public static final int value;

    static {
        value = 2130969321;
    }
}
