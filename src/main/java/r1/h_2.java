/*
 * A callback interface for banner mediation events, each receiving the MediationBannerAdapter
 * concerned. w also carries an int code, and k carries a name and a value string.
 */
package r1;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

public interface h_2 {

    void a(MediationBannerAdapter adapter);

    void w(MediationBannerAdapter adapter, int code);

    void e(MediationBannerAdapter adapter);

    void h(MediationBannerAdapter adapter);

    void p(MediationBannerAdapter adapter);

    void r(MediationBannerAdapter adapter);

    void k(MediationBannerAdapter adapter, String name, String value);
}
