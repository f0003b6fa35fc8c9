package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads_identifier.zzc;

/**
 * Client-side proxy: each call is one transaction code (1 id, 6 limit-tracking, 2 opt-out) whose
 * reply is read and then recycled.
 */
public final class AdvertisingIdProxy extends AdvertisingIdBase implements AdvertisingIdService {
    AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        Parcel transactAndRead = transactAndRead(1, obtainRequestParcel);
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        Parcel transactAndRead = transactAndRead(6, obtainRequestParcel);
        boolean b = zzc.zzb(transactAndRead);
        transactAndRead.recycle();
        return b;
    }

    @Override
    public final boolean setOptOut(boolean z) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        zzc.zza(obtainRequestParcel, z);
        Parcel transactAndRead = transactAndRead(2, obtainRequestParcel);
        boolean b = zzc.zzb(transactAndRead);
        transactAndRead.recycle();
        return b;
    }
}
