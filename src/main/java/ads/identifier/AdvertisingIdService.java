/*
 * Calls offered over the advertising-ID binder: fetch the ID, read the limit-tracking flag, and
 * set opt-out.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    boolean setOptOut(boolean isNeeded) throws RemoteException;
}
