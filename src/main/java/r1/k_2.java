/*
 * A c_2 subclass that adds no state or behaviour. Its constructor forwards every argument, in the
 * same order, to the superclass, so it differs from c_2 only in type.
 */
package r1;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public class k_2 extends c_2 {

    public k_2(Context context, String requestId, Bundle serverParameters, Bundle mediationExtras, boolean isTesting, Location location, int gender, int taggedForChildDirectedTreatment, String mediationSessionId, String contentUrl) {
        super(context, requestId, serverParameters, mediationExtras, isTesting, location, gender, taggedForChildDirectedTreatment, mediationSessionId, contentUrl);
    }
}
