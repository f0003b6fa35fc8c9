/*
 * Checks the "capabilities" int in the bundle from new f_2.a_2().a(): it is 0 when b was not
 * called and 1 after b(4).
 */
package r1;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediationTest {

    @Test
    public void capabilitiesBundleHoldsTheFlagOnceSet() {
        assertEquals(0, new f_2.a_2().a().getInt("capabilities", -1));
        assertEquals(1, new f_2.a_2().b(4).a().getInt("capabilities"));
    }
}
