/*
 * Plain stand-in for the mobile ads service's interstitial ad: the service is not rebuilt here,
 * so no ad ever loads; each load reports "no fill" to the listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /** The ads service's code for a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    /** Never, since no ad loads. */
    public boolean isLoaded() {
        return false;
    }

    /** There is never an ad to show. */
    public void show() {
    }
}
