package com.google.android.gms.ads.mediation;

/**
 * Stand-in for play-services-ads' MediationInterstitialAdapter (not served); r1.l_2 uses it only as
 * a parameter type.
 */
public interface MediationInterstitialAdapter {
}
