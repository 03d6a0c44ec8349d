package pe.talrolor.womanhairstylephotoeditor;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * The application class. It keeps the ads shared by every screen: one cached native ad and one
 * interstitial. Each screen calls initialize first, so the other calls use that screen.
 */
public class ExApplication extends Application {
    public static UnifiedNativeAd nativeAd;
    static InterstitialAd interstitialAd;
    static Activity activity;

    public static void initialize(Activity current) {
        // Keeps the screen used by prepareAds. It must run before prepareAds, or activity is null
        // there.
        activity = current;
    }

    /** Requests a native ad once; the screens reuse it from nativeAd when it has loaded. */
    public static void prepareAds() {
        // At most one native ad is kept. Once one has loaded, later calls request nothing.
        if (nativeAd != null) {
            return;
        }
        // Requests can overlap until the first ad arrives, because nativeAd stays null until then.
        new AdLoader.Builder(activity, activity.getString(R.string.nt))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        nativeAd = unifiedNativeAd;
                    }
                }).build().loadAd(new AdRequest.Builder().build());
    }

    public static void loadAds(Activity current) {
        // Each call replaces any earlier interstitial, loaded or not.
        interstitialAd = new InterstitialAd(current);
        interstitialAd.setAdUnitId(current.getString(R.string.it));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitial(Activity current) {
        // Does nothing until an ad has loaded, so calling it early is harmless.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void populateNativeAdView(Activity current, UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setNativeAd(ad);
    }
}
