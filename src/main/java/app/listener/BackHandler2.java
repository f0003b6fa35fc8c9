package app.listener;

/**
 * Gets the first chance at a back press; returns true when it consumed it.
 */
public interface BackHandler2 {

    /**
     * Returning false leaves the back press to the normal handling.
     */
    boolean onBackPressed();
}
