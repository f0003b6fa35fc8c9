package r1;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

/**
 * Stand-in for play-services-ads' mediation ad configuration base class (not served), the superclass
 * of g_2, k_2 and p_2; it keeps what their constructors hand over.
 */
public class c_2 {
    private final Context context;
    private final String requestId;
    private final Bundle serverParameters;
    private final Bundle mediationExtras;
    private final boolean isTesting;
    private final Location location;
    private final int gender;
    private final int taggedForChildDirectedTreatment;
    private final String mediationSessionId;
    private final String contentUrl;

    public c_2(Context context, String requestId, Bundle serverParameters, Bundle mediationExtras, boolean isTesting, Location location, int gender, int taggedForChildDirectedTreatment, String mediationSessionId, String contentUrl) {
        this.context = context;
        this.requestId = requestId;
        this.serverParameters = serverParameters;
        this.mediationExtras = mediationExtras;
        this.isTesting = isTesting;
        this.location = location;
        this.gender = gender;
        this.taggedForChildDirectedTreatment = taggedForChildDirectedTreatment;
        this.mediationSessionId = mediationSessionId;
        this.contentUrl = contentUrl;
    }
}
