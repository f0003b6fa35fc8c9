package ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for play-services-ads-identifier's binder stub base, which the served jar keeps without
 * a usable constructor: AdvertisingIdStub extends it through the implicit no-argument constructor.
 * It attaches itself as the local interface under the descriptor that AdvertisingIdStub queries.
 */
public abstract class BaseBinderStub extends Binder implements IInterface {
    protected BaseBinderStub() {
        attachInterface(this, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
