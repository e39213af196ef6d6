// Stand-in for the ad service's InterstitialAd: nothing loads, so isLoaded() answers false and
// no ad ever shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The real loadAd throws IllegalStateException when no ad unit id is set. This stub never
     * checks.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
