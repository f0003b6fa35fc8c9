package dynamic;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObjectWrapperTest {

    @Test
    public void asInterfaceKeepsALocalStubAndWrapsAForeignBinder() {
        ObjectWrapper.Stub local = new ObjectWrapper.Stub() {
        };
        assertSame(local, ObjectWrapper.Stub.asInterface(local));

        Binder remote = new Binder();
        ObjectWrapper proxy = ObjectWrapper.Stub.asInterface(remote);
        assertTrue(proxy instanceof RemoteObjectWrapper);
        assertSame(remote, proxy.asBinder());
        assertNull(ObjectWrapper.Stub.asInterface(null));
    }
}
