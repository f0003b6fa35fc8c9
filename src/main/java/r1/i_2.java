/*
 * Stores a mediation adapter and an extras Bundle, both assigned once in the constructor.
 */
package r1;

import android.os.Bundle;

public class i_2 {

    private final j1.a_2 a;
    private final Bundle b;

    public i_2(j1.a_2 mediationAdapter, Bundle extras) {
        this.a = mediationAdapter;
        this.b = extras;

    }

}
