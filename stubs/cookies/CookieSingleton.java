package cookies;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Stand-in for play-services-ads' internal ad utility singleton (not served): oo0 asks it for the
 * WebView CookieManager.
 */
public final class CookieSingleton {
    private static final CookieSingleton utils = new CookieSingleton();

    public static CookieSingleton getUtils() {
        return utils;
    }

    public CookieManager getCookieManager(Context context) {
        return CookieManager.getInstance();
    }
}
