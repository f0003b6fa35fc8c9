/*
 * Wraps an IBinder for the advertising-ID interface and supplies the two steps every call needs.
 * obtainRequestParcel starts a request carrying the interface token. transactAndRead sends the
 * request and returns the reply, rethrowing any exception the remote side wrote into it. The
 * request parcel is recycled in every case, while the caller owns the returned reply and must
 * recycle it.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvertisingIdBase implements IInterface {
    private final IBinder binder;
    private final String descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    protected final Parcel transactAndRead(int transactionCode, Parcel parcelIn) throws RemoteException {
        Parcel parcelOut = Parcel.obtain();

        try {
            this.binder.transact(transactionCode, parcelIn, parcelOut, 0);
            parcelOut.readException();
        } catch (RuntimeException e) {
            parcelOut.recycle();
            throw e;
        } finally {
            parcelIn.recycle();
        }

        return parcelOut;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected AdvertisingIdBase(IBinder binder, String str) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
