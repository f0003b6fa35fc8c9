/*
 * A callback interface for interstitial mediation events, each receiving the
 * MediationInterstitialAdapter concerned. d also carries an int code.
 */
package r1;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

public interface l_2 {

    void c(MediationInterstitialAdapter adapter);

    void d(MediationInterstitialAdapter adapter, int code);

    void l(MediationInterstitialAdapter adapter);

    void q(MediationInterstitialAdapter adapter);

    void s(MediationInterstitialAdapter adapter);

    void v(MediationInterstitialAdapter adapter);
}
