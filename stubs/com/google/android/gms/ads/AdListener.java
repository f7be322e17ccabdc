// Stand-in for the ad service's listener: the stand-in InterstitialAd loads nothing, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
