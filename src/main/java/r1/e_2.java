/*
 * Exposes request values: a date, two ints, a string set, a location and two booleans.
 */
package r1;

import android.location.Location;

import java.util.Date;
import java.util.Set;

public interface e_2 {
    @Deprecated
    Date g();

    @Deprecated
    int m();

    Set<String> i();

    Location k();

    @Deprecated
    boolean e();

    boolean h();

    int a();
}
