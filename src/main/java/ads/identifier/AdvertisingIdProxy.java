/*
 * Client-side proxy for the advertising-ID service. Each method builds a request through the base
 * class, sends it under its own transaction code (1 for the ID, 6 for the limit-tracking flag, 2
 * for opt-out), and decodes the reply before recycling it. These codes and the reply layout must
 * match the remote implementation. The boolean replies and the opt-out argument are encoded
 * through zzc.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads_identifier.zzc;

public final class AdvertisingIdProxy extends AdvertisingIdBase implements AdvertisingIdService {
    AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = transactAndRead(1, obtainRequestParcel());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel reply = transactAndRead(6, obtainRequestParcel());
        boolean result = zzc.zzb(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean setOptOut(boolean optOut) throws RemoteException {
        Parcel request = obtainRequestParcel();
        zzc.zza(request, optOut);
        Parcel reply = transactAndRead(2, request);
        boolean result = zzc.zzb(reply);
        reply.recycle();
        return result;
    }
}
