/*
 * Three fixed int view identifiers kept as public constants.
 */
package app.resources;

public final class ViewIds {
    
    public static final int viewIdFirst = 2131362032;
    public static final int viewIdSecond = 2131362292;
    public static final int viewIdThird = 2131362415;
    
}
