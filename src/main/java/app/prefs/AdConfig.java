/*
 * Reads three ad on/off switches from Firebase Remote Config through one shared instance. The
 * constructor registers false as the default for each key and starts fetchAndActivate, whose
 * completion listener records the outcome. The getters query Remote Config on every call, so they
 * return the registered defaults until fetched values are activated.
 */
package app.prefs;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

public class AdConfig {

    private static AdConfig instance = null;
    private boolean configFetched;
    private boolean configValue;

    private final FirebaseRemoteConfig remoteConfig;

    /**
     * Each constant's name() is the Remote Config key string, so renaming a constant changes the
     * key that is looked up.
     */
    private enum AdConfigKey {
        ADS_RECOMMEND_APP_ENABLED,
        ADS_INTERSTITIAL_ENABLED,
        ADS_BANNER_THEORY_ENABLED
    }

    /**
     * The next getInstance call builds a new AdConfig, which registers the defaults and fetches
     * again.
     */
    static public void clearInstance() {
        instance = null;
    }

    static public AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }

        return instance;
    }


    private AdConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(createDefaults());
        remoteConfig.fetchAndActivate().addOnCompleteListener(this::onConfigFetched);
    }

    private HashMap<String, Object> createDefaults() {
        HashMap<String, Object> defaults = new HashMap<>();
        defaults.put(AdConfigKey.ADS_RECOMMEND_APP_ENABLED.name(), false);
        defaults.put(AdConfigKey.ADS_INTERSTITIAL_ENABLED.name(), false);
        defaults.put(AdConfigKey.ADS_BANNER_THEORY_ENABLED.name(), false);
        return defaults;
    }

    /**
     * configFetched becomes true on failure as well, while configValue records whether the fetch
     * succeeded.
     */
    private void onConfigFetched(Task<Boolean> task) {
        this.configValue = task.isSuccessful();
        this.configFetched = true;
    }

    public boolean isBannerTheoryEnabled() {
        return remoteConfig.getBoolean(AdConfigKey.ADS_BANNER_THEORY_ENABLED.name());
    }

    public boolean isInterstitialEnabled() {
        return remoteConfig.getBoolean(AdConfigKey.ADS_INTERSTITIAL_ENABLED.name());
    }



    public boolean isRecommendAppEnabled() {
        return remoteConfig.getBoolean(AdConfigKey.ADS_RECOMMEND_APP_ENABLED.name());
    }

}
