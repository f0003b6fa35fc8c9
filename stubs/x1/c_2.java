/*
 * Stand-in for the ad SDK's rewarded-ad callback (the SDK is not available here): what AdManager
 * reports while it shows a rewarded ad.
 */
package x1;

import app.item.Item;

public interface c_2 {

    /** The user earned the reward. */
    void d(Item item);

    /** The ad was closed. */
    void a();

    /** The ad could not be shown; 0 internal error, 2 not ready. */
    void b(int errorCode);
}
