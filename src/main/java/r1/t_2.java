/*
 * Extends e_2 with four booleans, a j1.d_2 value and a string-to-boolean map.
 */
package r1;

import java.util.Map;

public interface t_2 extends e_2 {
    boolean b();

    j1.d_2 j();

    boolean c();

    boolean f();

    boolean l();

    Map<String, Boolean> d();
}
