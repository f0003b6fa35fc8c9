package r1;

import static org.junit.Assert.*;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {

    @Test
    public void capabilitiesBundleHoldsTheFlagOnceSet() {
        assertEquals(0, new f_2.a_2().a().getInt("capabilities", -1));
        assertEquals(1, new f_2.a_2().b(4).a().getInt("capabilities"));
    }

    @Test
    public void mappersHandBackWhatTheirSettersTook() {
        r_2 appInstall = new r_2();
        appInstall.x("headline");
        appInstall.D(4.5);
        assertEquals("headline", appInstall.p());
        assertEquals(4.5, appInstall.v(), 0);

        w_2 unified = new w_2();
        assertNull(unified.o());
        l1.c_2.b_2 image = new l1.c_2.b_2();
        unified.z(List.of(image));
        assertEquals(List.of(image), unified.j());
        assertNotNull(unified.g());
        assertThrows(NullPointerException.class, () -> unified.F(null, null, null));
    }
}
