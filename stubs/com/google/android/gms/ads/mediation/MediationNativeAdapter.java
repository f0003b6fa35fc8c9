package com.google.android.gms.ads.mediation;

/**
 * Stand-in for play-services-ads' MediationNativeAdapter (not served); r1.n_2 uses it only as a
 * parameter type.
 */
public interface MediationNativeAdapter {
}
