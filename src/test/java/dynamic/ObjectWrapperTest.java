/*
 * Checks ObjectWrapper.Stub.asInterface: a local stub comes back as itself, any other Binder is
 * wrapped in a RemoteObjectWrapper that returns that same binder from asBinder, and null gives
 * null.
 */
package dynamic;

import static org.junit.Assert.*;

import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObjectWrapperTest {

    @Test
    public void asInterfaceKeepsALocalStubAndWrapsAForeignBinder() {
        ObjectWrapper.Stub local = new ObjectWrapper.Stub() {
        };
        assertSame(local, ObjectWrapper.Stub.asInterface(local));

        // A plain Binder is not an ObjectWrapper stub, so it plays the part of one from another
        // process.
        Binder remote = new Binder();
        ObjectWrapper proxy = ObjectWrapper.Stub.asInterface(remote);
        assertTrue(proxy instanceof RemoteObjectWrapper);
        assertSame(remote, proxy.asBinder());
        assertNull(ObjectWrapper.Stub.asInterface(null));
    }
}
