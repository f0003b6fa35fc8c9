/*
 * Stand-in for the ad service (no ad SDK or ad server is available here). It serves no real ads:
 * interstitial, banner and exit ads are only logged as shown; a rewarded ad is "loaded" after
 * initialize() and, when shown, reports that it started, hands over its reward and reports that
 * it closed, then is loaded again. release() drops the loaded ad, so a later show fails as "not
 * ready".
 */
package ads;

import android.app.Activity;
import android.util.Log;

import app.item.Item;
import x1.c_2;
import x1.d_2;

public class AdManager {

    private static final String TAG = "AdManager";
    /** The error code the SDK gives when no ad is ready. */
    private static final int ERROR_NOT_READY = 2;

    private final Activity activity;
    private c_2 adCallback;
    private d_2 rewardListener;
    private boolean rewardedLoaded;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public void initialize() {
        rewardedLoaded = true;
    }

    public void setAdCallback(c_2 adCallback) {
        this.adCallback = adCallback;
    }

    public void setRewardListener(d_2 rewardListener) {
        this.rewardListener = rewardListener;
    }

    public boolean isRewardedLoaded() {
        return rewardedLoaded;
    }

    public boolean isReady() {
        return rewardedLoaded;
    }

    public void showInterstitial() {
        Log.i(TAG, "interstitial shown in " + activity.getLocalClassName());
    }

    public void showBanner() {
        Log.i(TAG, "banner shown in " + activity.getLocalClassName());
    }

    public void showAdOnExit() {
        Log.i(TAG, "exit ad shown in " + activity.getLocalClassName());
    }

    public void showRewarded() {
        if (!rewardedLoaded) {
            if (adCallback != null) adCallback.b(ERROR_NOT_READY);
            return;
        }
        rewardedLoaded = false;
        Log.i(TAG, "rewarded ad shown in " + activity.getLocalClassName());
        if (rewardListener != null) rewardListener.b();
        if (adCallback != null) {
            adCallback.d(new Item("reward", 1));
            adCallback.a();
        }
        rewardedLoaded = true;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void release() {
        rewardedLoaded = false;
    }
}
