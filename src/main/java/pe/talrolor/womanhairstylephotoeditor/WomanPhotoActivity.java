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

public class WomanPhotoActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    String[] assetPaths;
    b.b.a.b.d_2 imageLoader;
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

    private void initImageLoader() {
        b.b.a.b.c_2.b_2 config = new b.b.a.b.c_2.b_2();
        config.b();
        config.c();
        config.a(Bitmap.Config.RGB_565);
        config.a(new b.b.a.b.l.b_2(400));
        b.b.a.b.c_2 configBuilder = config.a();

        b.b.a.b.e.b_2 bB = new b.b.a.b.e.b_2(this.getApplicationContext());
        bB.a(new b.b.a.a.b.c.c_2());
        bB.a(configBuilder);
        b.b.a.b.e configFinal = bB.a();
        this.imageLoader = b.b.a.b.d_2.b();
        this.imageLoader.a(configFinal);
    }

    void tintView(View view) {
        view.getBackground().setColorFilter(getResources().getColor(R.color.buttoncolor), PorterDuff.Mode.SRC_ATOP);
    }

    public void returnPickedImage(int index) {
        Bundle bundle = new Bundle();
        // The picked path goes back to the caller under the key "tt", and the caller has to read
        // that same key.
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

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adReq = adRequestBuilder.build();

        ExApplication.attach(this);
        ExApplication.prepareAds();

        final View adContainer = findViewById(R.id.ntv);
        final UnifiedNativeAdView adView = (UnifiedNativeAdView) adContainer;

        if(MediaUtils.isNetworkAvailable(WomanPhotoActivity.this)) {
            // A native ad already held by ExApplication is reused, and a new one is requested only
            // when none is cached.
            UnifiedNativeAd cachedNatvtiveAd = ExApplication.nativeAd;
            if(cachedNatvtiveAd != null){
                ExApplication.populateNativeAdView(WomanPhotoActivity.this,cachedNatvtiveAd,adView);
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

                adLoaderBuilder.withAdListener(new AdListener() {
                    @Override
                    public void I() {
                        super.I();
                        adLoader.loadAd(new AdRequest.Builder().build());
                    }
                });
                adLoader = adLoaderBuilder.build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }

            ExApplication.loadAds(this);
        }else{
            // With no network, the ad slot is hidden so no empty space shows.
            adContainer.setVisibility(View.GONE);
        }

        this.imageLoader = b.b.a.b.d_2.b();
        b.b.a.b.c_2.b_2 bR = new b.b.a.b.c_2.b_2();
        (bR).c((int) R.drawable.famecr);
        (bR).a((int) R.drawable.famecr);
        (bR).b((int) R.drawable.famecr);
        bR.a(true);
        bR.b(true);
        bR.c(true);
        bR.a(new b.b.a.b.l.c_2());
        bR.a();
        // initImageLoader must run before the adapter is built, because it configures the shared
        // imageLoader instance that the adapter receives.
        initImageLoader();
        this.metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
        try {
            // If the asset list fails, assetPaths stays null and the adapter is given null.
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
