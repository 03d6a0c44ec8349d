// Stand-in for Google Mobile Ads (an ad service): the members this app calls, serving no ad.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
