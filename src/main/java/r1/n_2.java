/*
 * A callback interface for native mediation events, each receiving the MediationNativeAdapter. f
 * delivers a w_2 mapper and the deprecated t delivers a q_2 mapper. i carries an int code, and m
 * and n pass an l1.i_2, n with an extra string.
 */
package r1;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;

public interface n_2 {

    void f(MediationNativeAdapter adapter, w_2 mapper);

    @Deprecated
    void t(MediationNativeAdapter adapter, q_2 mapper);

    void i(MediationNativeAdapter adapter, int code);

    void b(MediationNativeAdapter adapter);

    void g(MediationNativeAdapter adapter);

    void j(MediationNativeAdapter adapter);

    void o(MediationNativeAdapter adapter);

    void u(MediationNativeAdapter adapter);

    void m(MediationNativeAdapter adapter, l1.i_2 ad);

    void n(MediationNativeAdapter adapter, l1.i_2 ad, String event);
}
