/*
 * A c_2 subclass that passes every constructor argument except options to the superclass, in the
 * same order. It keeps options in a final field.
 */
package r1;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class g_2 extends c_2 {

    private final j1.e_2 k;

    public g_2(Context context, String requestId, Bundle serverParameters, Bundle mediationExtras, boolean isTesting, Location location, int gender, int taggedForChildDirectedTreatment, String mediationSessionId, j1.e_2 options, String contentUrl) {
        super(context, requestId, serverParameters, mediationExtras, isTesting, location, gender, taggedForChildDirectedTreatment, mediationSessionId, contentUrl);
        this.k = options;
    }
}
