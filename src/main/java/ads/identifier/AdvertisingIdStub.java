package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends BaseBinderStub implements AdvertisingIdService {
    /**
     * Returns null for a null binder. A local same-process implementation is used directly;
     * otherwise calls are wrapped in a proxy.
     */
    public static AdvertisingIdService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }

        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return queryLocalInterface instanceof AdvertisingIdService
                ? (AdvertisingIdService) queryLocalInterface
                : new AdvertisingIdProxy(iBinder);
    }
}
