/*
 * Shows a three-column grid of the images bundled in the "none" assets folder and hands the chosen
 * one back to the activity that started this screen. onCreate binds the views and sets up
 * ExApplication ads, reusing a cached native ad when there is one and otherwise loading a new one.
 * It then configures the shared ImageLoader, lists the asset paths and passes them with the screen
 * metrics to PhotoGridAdapter. returnPickedImage puts the chosen path under the key "tt" in a
 * RESULT_OK intent and closes the screen.
 */
package pe.talrolor.womanhairstylephotoeditor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.IOException;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class WomanPhotoActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    String[] assetPaths;
    ImageLoader imageLoader;
    PhotoGridAdapter adapter;
    DisplayMetrics metrics;
    Button backButton;

    private void initViews() {
        backButton = (Button) findViewById(R.id.rvBack);
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_image);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        tintView(backButton);
    }

    private String[] loadAssetPaths() throws IOException {
        String[] temp = this.getAssets().list("none");
        for (int i = 0; i < temp.length; i++) {
            temp[i] = "assets://none/" + temp[i];
        }
        return temp;
    }

    /**
     * By default each image is cached in memory and on disk, decoded as RGB_565 (two bytes per
     * pixel instead of four for ARGB_8888) and faded in over 400 ms. Disk cache files are named by
     * the MD5 hash of the image URI.
     */
    private void initImageLoader() {
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory();
        optionsBuilder.cacheOnDisc();
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.displayer(new FadeInBitmapDisplayer(400));
        DisplayImageOptions defaultOptions = optionsBuilder.build();

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(this.getApplicationContext());
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        builder.defaultDisplayImageOptions(defaultOptions);
        ImageLoaderConfiguration config = builder.build();
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(config);
    }

    /**
     * Tints the view's background drawable with buttoncolor in SRC_ATOP mode, so the color covers
     * the drawable only where the drawable is opaque. The view must have a background drawable.
     */
    void tintView(View view) {
        view.getBackground().setColorFilter(getResources().getColor(R.color.buttoncolor), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Returns the asset path at index under the key "tt" with RESULT_OK, then finishes. index must
     * lie within assetPaths.
     */
    public void returnPickedImage(int index) {
        Bundle bundle = new Bundle();
        bundle.putString("tt", this.assetPaths[index]);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    AdLoader adLoader;
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.striker_activity);

        initViews();

        ExApplication.initialize(this);
        ExApplication.prepareAds();

        final View adContainer = findViewById(R.id.ntv);
        // The ad container is itself the native ad view, so both names refer to one view.
        final UnifiedNativeAdView adView = (UnifiedNativeAdView) adContainer;

        // Without a network connection the container is hidden and no ad is requested.
        if(MediaUtils.isNetworkAvailable(WomanPhotoActivity.this)) {
            UnifiedNativeAd cachedNativeAd = ExApplication.nativeAd;
            // A native ad already cached by ExApplication is shown at once, without a new request.
            if(cachedNativeAd != null){
                ExApplication.populateNativeAdView(WomanPhotoActivity.this,cachedNativeAd,adView);
                adContainer.setVisibility(View.VISIBLE);
            } else {
                // Load a native ad.
                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this,
                        getResources().getString(R.string.nt));
                adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        adContainer.setVisibility(View.VISIBLE);
                        ExApplication.populateNativeAdView(WomanPhotoActivity.this,unifiedNativeAd,adView);
                    }

                });

                // When an ad is closed, the same loader requests another ad. adLoader is assigned
                // below before the first load, so it is set by the time this callback runs.
                adLoaderBuilder.withAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        adLoader.loadAd(new AdRequest.Builder().build());
                    }
                });
                adLoader = adLoaderBuilder.build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }

            ExApplication.loadAds(this);
        }else{
            adContainer.setVisibility(View.GONE);
        }

        // initImageLoader fetches the same singleton again and initializes it with this screen's
        // configuration.
        this.imageLoader = ImageLoader.getInstance();
        initImageLoader();
        this.metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        // If listing throws, the exception is dropped and assetPaths keeps its earlier value,
        // which is null on first creation; that value still goes to the adapter.
        try {
            this.assetPaths = loadAssetPaths();
        } catch (Exception e) {
        }

        this.adapter = new PhotoGridAdapter(this, this.assetPaths, this.imageLoader, this.metrics);
        this.recyclerView.setAdapter(this.adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
