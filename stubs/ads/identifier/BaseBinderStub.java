package ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for play-services-ads-identifier's binder stub base, which the served jar keeps without
 * a usable constructor: AdvertisingIdStub extends it through the implicit no-argument constructor.
 */
public abstract class BaseBinderStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
