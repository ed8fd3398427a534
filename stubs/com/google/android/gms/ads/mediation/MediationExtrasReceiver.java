// Stand-in for Google Mobile Ads: marks an adapter that takes network extras in an AdRequest.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
