/*
 * Displays a saved image whose path arrives in the "imagePath" intent extra, with buttons to go
 * back, delete it, open a share chooser or send it straight to one of five apps. onCreate sets up
 * the image loader and the ad helpers, fills the views, loads the picture, and schedules an
 * app-info dialog for 1.5 s later. The inner buttonClickListener handles back, delete and the
 * chooser, while the activity's own onClick handles the app buttons with a URI for imageFile and a
 * promotional text. Back, delete and the error dialog each end on the home activity.
 */
package pe.talrolor.womanhairstylephotoeditor;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;

import pe.talrolor.womanhairstylephotoeditor.appinfo.AppInfoConfig;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class WomanPhotoPreviewActivity extends AppCompatActivity implements View.OnClickListener {
    AdLoader adLoader;
    Button backButton;
    ImageLoader imageLoader;
    File imageFile;
    LinearLayout frameContent;
    Button deleteButton;
    String imagePath;
    Button shareButton;
    ImageView photoView;
    AdView adView;

    /**
     * Matches the clicked view by identity against the three buttons stored by initViews; any
     * other view falls through and nothing happens.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == backButton) {
                // finish() only marks the activity for closing, so the following startActivity
                // still runs and opens the home screen.
                finish();
                startActivity(new Intent(getApplicationContext(), WomanPhotoHomeActivity.class));
            } else if (v == deleteButton) {
                confirmDelete();
            } else if (v == shareButton) {
                shareImage();
            }
        }
    };


    /**
     * Static so the static share helpers can call it with the activity they were given. The dialog
     * closes on its button or on cancel, and nothing else happens.
     */
    private static void showMessageDialog(final Context context, String str) {
        new AlertDialog.Builder(context).setMessage(str).setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setCancelable(true).create().show();
    }

    /**
     * The dialog is not cancelable, so OK is the only way out, and it goes through onBackPressed
     * to the home screen.
     */
    private void showErrorDialog(CharSequence charSequence) {
        new AlertDialog.Builder(this).setTitle("Error").setMessage(charSequence).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                onBackPressed();
            }
        }).setCancelable(false).show();
    }

    private void deleteImage(String path) {
        // A missing file shows the error dialog, whose OK leaves the screen.
        if (!new File(path).exists()) {
            showErrorDialog("Error in deleting file");
            return;
        }
        new File(path).delete();
        MediaUtils.removeFromMediaStore(this, new File(path), "image/*");
        onBackPressed();
    }

    /**
     * Rather than pinning one package up front, asks the package manager which activities accept
     * this SEND intent. It then pins the intent to the first one whose lower-cased package name
     * begins with either of the two prefixes tested. If none matches, a dialog says so and nothing
     * is started.
     */
    public static void shareToFacebook(AppCompatActivity activity, String text, Uri uri) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        boolean found = false;
        intent.putExtra("android.intent.extra.TEXT", text);
        if (uri != null) {
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
        }
        // MATCH_DEFAULT_ONLY limits the result to activities that can be started by an implicit
        // intent like this one.
        for (ResolveInfo resolveInfo : activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana") || resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.facebook.lite")) {
                intent.setPackage(resolveInfo.activityInfo.packageName);
                found = true;
                break;
            }
        }
        if (found) {
            activity.startActivity(intent);
        } else {
            showMessageDialog(activity, "Facebook App Not Found!");
        }
    }

    /**
     * Pins the intent to a fixed package and relies on startActivity throwing
     * ActivityNotFoundException when that app is absent; the exception is turned into a dialog. A
     * null or empty text is sent as an empty string.
     */
    public static void shareToTwitter(AppCompatActivity activity, String str, Uri uri) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.setPackage("com.twitter.android");
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        intent.putExtra("android.intent.extra.TEXT", str);
        if (uri != null) {
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showMessageDialog(activity, "Twitter App Not Found!");
        }
    }

    /**
     * Same pattern as shareToTwitter with a different fixed package; the stack trace is also
     * printed.
     */
    public static void shareToWhatsApp(AppCompatActivity activity, String str, Uri uri) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        intent.putExtra("android.intent.extra.TEXT", str);
        if (uri != null) {
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showMessageDialog(activity, "WhatsApp App Not Found!");
        }
    }

    /**
     * Deletion runs only from the positive button. The negative button and cancelling both just
     * close the dialog, leaving the file in place.
     */
    private void confirmDelete() {
        new AlertDialog.Builder(this).setTitle("Image").setMessage("Are You Sure To Delete This Image?").setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteImage(imagePath);
            }
        }).setNegativeButton("CANCLE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).setCancelable(true).show();
    }

    /**
     * Builds the app-info dialog settings from two theme colours: the toolbar, icon and link
     * colours take colorPrimaryDark, and the accent and text take colorPrimary.
     */
    private AppInfoConfig createAppInfo() {
        int accentColor = getResources().getColor(R.color.colorPrimary);
        int toolbarColor = getResources().getColor(R.color.colorPrimaryDark);
        int badgeColor = toolbarColor;
        int iconColor = toolbarColor;
        int textColor = accentColor;
        AppInfoConfig appInfoConfig = new AppInfoConfig.AppInfoConfigBuilder().setToolbarColor(badgeColor).setAccentColor(accentColor).setIconColor(iconColor).setTextColor(textColor).setAppName(getResources().getString(R.string.app_name)).setLinkColor(toolbarColor).setEmail("contact@mail.example").build();
        return appInfoConfig;
    }

    /**
     * Configures the process-wide ImageLoader singleton with memory and disk caching, RGB_565
     * bitmaps at 2 bytes a pixel instead of 4, a 400 ms fade-in and MD5-hashed cache file names.
     * onCreate calls it before the first displayImage.
     */
    private void initImageLoader() {
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory();
        optionsBuilder.cacheOnDisc();
        optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        optionsBuilder.displayer(new FadeInBitmapDisplayer(400));
        DisplayImageOptions defaultOptions = optionsBuilder.build();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(getApplicationContext());
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        builder.defaultDisplayImageOptions(defaultOptions);
        ImageLoaderConfiguration config = builder.build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    /**
     * Both branches build the same ShareCompat text intent, typed image/jpeg and pinned to a fixed
     * package; only the first attaches the stream. A missing app is caught and reported in a
     * dialog.
     */
    public void shareToGooglePlus(AppCompatActivity activity, String str, Uri uri) {
        if (uri != null) {
            ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this);
            builder.setText(str);
            builder.setType("image/jpeg");
            builder.setStream(uri);
            Intent intent = builder.getIntent();

            intent.setPackage("com.google.android.apps.plus");
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showMessageDialog(activity, "Google + App Not Found!");
            }
        } else {
            ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(this);
            builder.setText(str);
            builder.setType("image/jpeg");
            Intent intent = builder.getIntent();

            intent.setPackage("com.google.android.apps.plus");
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showMessageDialog(activity, "Google + App Not Found!");
            }
        }
    }

    public void shareToInstagram(AppCompatActivity activity, String str, Uri uri) {
        Intent intent = new Intent("android.intent.action.SEND");
        // With a URI, the image is sent to a fixed package with the text as its title; with none,
        // the bare SEND intent is started as it is.
        if (uri != null) {
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            intent.putExtra("android.intent.extra.TITLE", str);
            intent.setPackage("com.instagram.android");
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showMessageDialog(activity, "Instagram App Not Found!");
        }
    }

    /**
     * Runs the default back handling, then finishes and opens the home screen. deleteImage and the
     * error dialog also leave through here.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        startActivity(new Intent(getApplicationContext(), WomanPhotoHomeActivity.class));
    }

    public void onClick(View view) {
        // Promotional text built from the app name and this package's store page, shared by all
        // five app buttons.
        String str = "Install " + getString(R.string.app_name) + "\nAnd Make your stylish hair styles with our  " + getString(R.string.app_name) + " App! from " + "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en";
        // On API 24 and up, the file is wrapped in a content URI from the FileProvider with this
        // authority, which has to match the provider declared in the manifest. On API 23 and
        // below, a plain file URI is used.
        Uri uri = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, "pe.talrolor.womanhairstylephotoeditor.fileprovider", imageFile) : Uri.fromFile(imageFile);
        // Each case hands off to one helper and returns; any other id does nothing.
        switch (view.getId()) {
            case R.id.fb:
                shareToFacebook(this, str, uri);
                return;
            case R.id.gg:
                shareToGooglePlus(this, str, uri);
                return;
            case R.id.ig:
                shareToInstagram(this, str, uri);
                return;
            case R.id.tw:
                shareToTwitter(this, str, uri);
                return;
            case R.id.whatsapp:
                shareToWhatsApp(this, str, uri);
                return;
            default:
                return;
        }
    }

    @SuppressLint({"NewApi"})
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview);
        // Must come before the displayImage call further down, which needs the loader initialised.
        initImageLoader();
        ExApplication.initialize(this);
        ExApplication.loadAds(this);

        final View view = findViewById(R.id.ntv);
        final UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) view;

        // Online, a native ad already held in ExApplication.nativeAd is shown at once; otherwise
        // this screen requests one and reveals the view when it arrives. Offline, the native ad
        // view is hidden and no interstitial is shown.
        if (MediaUtils.isNetworkAvailable(this)) {
            UnifiedNativeAd nativeAd = ExApplication.nativeAd;
            if (nativeAd != null) {
                ExApplication.populateNativeAdView(this, nativeAd, nativeAdView);
                view.setVisibility(View.VISIBLE);
            } else {
                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, getResources().getString(R.string.nt));

                adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        view.setVisibility(View.VISIBLE);
                        ExApplication.populateNativeAdView(WomanPhotoPreviewActivity.this, unifiedNativeAd, nativeAdView);
                    }

                });
                adLoaderBuilder.withAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Closing an ad requests a new one through the same loader. adLoader is
                        // assigned below before any request is made, so it is set by the time this
                        // runs.
                        adLoader.loadAd(new AdRequest.Builder().build());
                    }
                });
                adLoader = adLoaderBuilder.build();
                adLoader.loadAd(new AdRequest.Builder().build());

            }
            ExApplication.showInterstitial(this);
        } else {
            view.setVisibility(View.GONE);
        }


        adView = findViewById(R.id.ad_view);
        adView.loadAd(new AdRequest.Builder().build());
        initViews();
        // The extra is read twice: once as a File for sharing and once as the string used for
        // display and deletion.
        imageFile = new File(getIntent().getStringExtra("imagePath"));
        imagePath = getIntent().getStringExtra("imagePath");
        // Without a path, the screen goes straight back to home instead of showing an empty
        // preview.
        if (imagePath != null) {
            imageLoader.displayImage("file:///" + imagePath, photoView);
        } else {
            onBackPressed();
        }
        (new Handler()).postDelayed(new Runnable() {
            // Runs on the main thread 1500 ms after onCreate. The isFinishing check skips the
            // dialog once the screen is closing, for example after a missing path.
            public void run() {
                if (!isFinishing()) {
                    createAppInfo().show(WomanPhotoPreviewActivity.this);
                }
            }
        }, 1500L);
    }

    /**
     * The banner's lifecycle follows the activity: destroy and pause are forwarded before the
     * superclass call, and resume after it.
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    public void shareImage() {
        try {
            Uri uri = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, "pe.talrolor.womanhairstylephotoeditor.fileprovider", imageFile) : Uri.fromFile(imageFile);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", uri);
            startActivity(Intent.createChooser(intent, "Share Man HairStyle"));
        } catch (Exception e) {
        }
    }

    void initViews() {

        // The frame is sized to a square whose side equals the screen width in pixels.
        frameContent = findViewById(R.id.frameContent);
        ViewGroup.LayoutParams params;
        params = frameContent.getLayoutParams();
        params.width = MediaUtils.getScreenWidth(this);
        params.height = MediaUtils.getScreenWidth(this);
        frameContent.setLayoutParams(params);
        backButton = findViewById(R.id.rvBack);
        deleteButton = findViewById(R.id.rvDelete);
        shareButton = findViewById(R.id.rvShare);
        photoView = findViewById(R.id.ivPhoto);
        // Back, delete and share go to buttonClickListener; the five app buttons go to this
        // activity's onClick.
        backButton.setOnClickListener(buttonClickListener);
        deleteButton.setOnClickListener(buttonClickListener);
        shareButton.setOnClickListener(buttonClickListener);
        findViewById(R.id.fb).setOnClickListener(this);
        findViewById(R.id.ig).setOnClickListener(this);
        findViewById(R.id.tw).setOnClickListener(this);
        findViewById(R.id.gg).setOnClickListener(this);
        findViewById(R.id.whatsapp).setOnClickListener(this);
    }
}
