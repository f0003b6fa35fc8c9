/*
 * Runs AdvertisingIdStub against a hand-written Binder acting as the service side, under
 * Robolectric. Code 1 replies with an id and code 6 replies with the limit flag. Any other code
 * writes an exception into the reply. The tests check proxy results, that a null binder gives
 * null, and that a local stub is returned as is. They also check that an exception from the
 * service is rethrown on the client with its message.
 */
package ads.identifier;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdStubTest {

    /** The service side: 1 answers the id, 6 the limit flag, anything else is refused. */
    private final Binder service = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws unless the caller wrote this same interface descriptor first, so every call
            // also tests the proxy's header.
            data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            if (code == 1) {
                reply.writeNoException();
                reply.writeString("id-1");
            } else if (code == 6) {
                reply.writeNoException();
                // Written as an int; the client reading 1 as true shows any non-zero value means
                // limited tracking.
                reply.writeInt(1);
            } else {
                // The exception travels in the reply parcel, and the proxy rethrows it on the
                // client.
                reply.writeException(new SecurityException("refused " + code));
            }
            return true;
        }
    };

    @Test
    public void asInterfaceOverABinderAnswersIdAndLimitTracking() throws Exception {
        AdvertisingIdService client = AdvertisingIdStub.asInterface(service);

        assertEquals("id-1", client.getId());
        assertTrue(client.isLimitAdTrackingEnabled());
        assertSame(service, client.asBinder());
        // A null binder gives a null client, not a proxy around nothing.
        assertNull(AdvertisingIdStub.asInterface(null));
    }

    @Test
    public void asInterfaceOverALocalStubAnswersTheStubItself() {
        AdvertisingIdStub local = new AdvertisingIdStub() {
            @Override
            public String getId() {
                return "local";
            }

            @Override
            public boolean isLimitAdTrackingEnabled() {
                return false;
            }

            @Override
            public boolean setOptOut(boolean isNeeded) {
                return isNeeded;
            }
        };

        assertSame(local, AdvertisingIdStub.asInterface(local));
    }

    @Test
    public void anExceptionWrittenByTheServiceIsRethrown() {
        AdvertisingIdService client = AdvertisingIdStub.asInterface(service);

        // setOptOut is sent as code 2, which the service refuses, so the message "refused 2" also
        // confirms the code.
        SecurityException e = assertThrows(SecurityException.class, () -> client.setOptOut(false));
        assertEquals("refused 2", e.getMessage());
    }
}
