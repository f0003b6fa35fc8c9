package com.google.android.gms.ads.mediation;

/**
 * Stand-in for play-services-ads' MediationBannerAdapter (not served); r1.h_2 uses it only as a
 * parameter type.
 */
public interface MediationBannerAdapter {
}
