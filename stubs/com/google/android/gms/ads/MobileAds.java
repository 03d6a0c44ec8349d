// Stand-in for Google Mobile Ads (an ad service): the members this app calls, serving no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
