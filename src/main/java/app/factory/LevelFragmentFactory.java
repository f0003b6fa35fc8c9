package app.factory;

import ads.callback.AdCallback;

public final class LevelFragmentFactory extends BaseFactory {

    /**
     * Delegates directly to DefaultFactory, passing the ad callback through unchanged.
     */
    public static Product create(AdCallback adCallback) {
        return DefaultFactory.create(adCallback);
    }

}
