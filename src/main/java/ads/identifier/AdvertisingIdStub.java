/*
 * Turns an IBinder into an AdvertisingIdService. A null binder gives null, and a local object
 * registered under the interface descriptor is returned as it is. Any other binder is wrapped in
 * an AdvertisingIdProxy.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends BaseBinderStub implements AdvertisingIdService {
    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }

        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return localInterface instanceof AdvertisingIdService
                ? (AdvertisingIdService) localInterface
                : new AdvertisingIdProxy(binder);
    }
}
