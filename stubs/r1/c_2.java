package r1;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * Stand-in for play-services-ads' mediation ad configuration base class (not served), the superclass
 * of g_2, k_2 and p_2.
 */
public class c_2 {

    /**
     * The arguments are dropped here, while the library's mediation ad configuration keeps them
     * for its getters.
     */
    public c_2(Context context, String requestId, Bundle serverParameters, Bundle mediationExtras, boolean isTesting, Location location, int gender, int taggedForChildDirectedTreatment, String mediationSessionId, String contentUrl) {
    }
}
