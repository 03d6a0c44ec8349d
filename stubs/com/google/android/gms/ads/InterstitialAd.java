// Stand-in for Google Mobile Ads (an ad service): the members this app calls, serving no ad.
package com.google.android.gms.ads;

import android.content.Context;

/** Never loads, so it is never shown. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
