/*
 * Home screen that lets the user pick a photo from the gallery or take one with the camera, crop
 * it with UCrop, and open WomanPhotoEditorActivity with the cropped image stored in
 * MediaUtils.currentUri. On Android M and later, the gallery, camera and creations buttons first
 * check the camera and read-storage permissions. While the "isPermissionCheck" preference is false
 * a denied check requests the permissions again; once it is true, a dialog sends the user to the
 * app settings screen instead. onActivityResult routes gallery (1), camera (3), crop and settings
 * (168) results. The screen also shows native and banner ads, requires a second back press to
 * exit, and offers a full-screen dialog with share, policy and more-apps actions.
 */
package pe.talrolor.womanhairstylephotoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.snackbar.Snackbar;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

public class WomanPhotoHomeActivity extends AppCompatActivity implements
        View.OnClickListener {
    Button galleryButton;
    Button cameraButton;
    Button myCreationButton;
    Button rateUsButton;
    Button moreAppButton;
    /**
     * These buttons are static so the nested static PrivacyFragment can compare clicked views
     * against them. They are assigned in its onCreateView.
     */
    static Button policyButton;
    static Button shareButton;
    static Button dialogCloseButton;
    static Button moreAppsButton;
    /**
     * The empty file created before launching the camera on Android M and later, named under
     * MediaUtils.currentPath/temp.
     */
    File captureFile;
    private View lastClickedView;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Application context kept in a static field so PrivacyFragment can build its share text.
     * onCreate sets it.
     */
    static Context appContext;
    /**
     * The first back press sets this, and it is cleared 1500 ms later. A second press inside that
     * window exits.
     */
    boolean exitArmed = false;
    Dialog permissionDialog;

    /**
     * The output target handed to the camera. onCreate restores it from saved state so a camera
     * result (request code 3) can still find the file after the activity is recreated.
     */
    Uri captureUri;
    String capturePath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may be in front while this screen is rebuilt; its result needs captureUri.
        outState.putParcelable("captureUri", captureUri);
    }

    /**
     * The crop always writes to the same file in the app cache, so each crop overwrites the
     * previous one. UCrop reports back to onActivityResult with UCrop.REQUEST_CROP.
     */
    private void cropImage(Uri sourceUri) {
        File cacheDir = new File(getCacheDir(), "Crop_Image.jpg");
        UCrop.of(sourceUri, Uri.fromFile(cacheDir)).start(WomanPhotoHomeActivity.this);
    }

    /**
     * Cancel has no listener and only closes the dialog. OK runs the given listener.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(WomanPhotoHomeActivity.this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", listener);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    /**
     * Shows UCrop's error message when there is one, and a generic message otherwise.
     */
    private void showCropError(Intent data) {
        Throwable cropError = UCrop.getError(data);
        Toast t;
        if (cropError != null) {
            t = Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG);
        } else {
            t = Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT);
        }
        t.show();
    }

    /**
     * The cropped image reaches the editor through the static MediaUtils.currentUri, not through
     * the intent. Home is finished first, so back from the editor does not land here.
     */
    private void handleCropResult(Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            MediaUtils.currentUri = resultUri;
            Intent intent = new Intent(this.getApplicationContext(), WomanPhotoEditorActivity.class);
            WomanPhotoHomeActivity.this.finish();
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Only RESULT_OK results are routed by request code. A crop error is handled whatever the
     * request code, and the settings return (168) is checked whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // A gallery result without a data URI is ignored with no message.
                if (data == null || data.getData() == null) {
                    return;
                }
                Uri uri = data.getData();
                if (uri == null) {
                    Toast.makeText(getApplicationContext(), "Select Picture Again!", Toast.LENGTH_SHORT).show();
                } else {
                    cropImage(uri);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            } else if (requestCode == 3) {
                // The camera writes into the file behind captureUri and does not return the image
                // in data, so this case crops from the field.
                if (captureUri == null) {
                    Toast.makeText(getApplicationContext(), "Cancled Image Captured", Toast.LENGTH_SHORT).show();
                } else {
                    cropImage(captureUri);
                }
            }
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            showCropError(data);
        }
        // Back from the app settings screen, both permissions are checked again. Only when both
        // are granted is the app folder created and the permission dialog closed.
        if (requestCode == 168) {
            int resultReadExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int resultCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (resultReadExternal != PackageManager.PERMISSION_GRANTED || resultCamera != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permissions not granted.", Toast.LENGTH_LONG).show();
            } else {
                createAppFolder();
                permissionDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (exitArmed) {
            super.onBackPressed();
            return;
        }

        this.exitArmed = true;
        Toast.makeText(this, "Please Tap BACK Again To Exit!", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitArmed = false;
            }
        }, 1500);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Kept so onRequestPermissionsResult can anchor its Snackbars to the button that started
        // the request.
        lastClickedView = view;
        if (view == galleryButton) {
            // Below M, permissions are granted at install time, so no runtime check is made.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                createAppFolder();
                openGallery();
            } else {
                int resultReadExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int resultCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (resultReadExternal == PackageManager.PERMISSION_GRANTED && resultCamera == PackageManager.PERMISSION_GRANTED) {
                    createAppFolder();
                    openGallery();
                } else {
                    // "isPermissionCheck" becomes true after a denial without a rationale. From
                    // then on the request is not repeated, and the dialog that leads to the
                    // settings screen is shown.
                    if (!prefs.getBoolean("isPermissionCheck", false)) {
                        requestStoragePermissions();
                    } else {
                        permissionDialog.show();
                    }

                }
            }
        } else if (view == cameraButton) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Creates the app folder and its temp subfolder if they are missing, names the
                // capture file by the current time in milliseconds
                // (<currentPath>/temp/<millis>.jpg), and gives the camera a plain file URI.
                File otherPath1 = new File(MediaUtils.currentPath);
                if (!otherPath1.exists()) {
                    otherPath1.mkdir();
                }
                File otherPath = new File(MediaUtils.currentPath + "/temp");
                if (!otherPath.exists()) {
                    otherPath.mkdir();
                }
                capturePath = MediaUtils.currentPath + "/temp/" + System.currentTimeMillis() + ".jpg";
                captureUri = Uri.fromFile(new File(capturePath));
                intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                startActivityForResult(intent, 3);
            } else {

                int resultReadExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int resultCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (resultReadExternal == PackageManager.PERMISSION_GRANTED && resultCamera == PackageManager.PERMISSION_GRANTED) {
                    createAppFolder();

                    // createAppFolder has just set currentPath, so the temp folder is created
                    // under the app folder.
                    File otherPath = new File(MediaUtils.currentPath + "/temp");
                    if (!otherPath.exists()) {
                        otherPath.mkdir();
                    }

                    capturePath = MediaUtils.currentPath + "/temp/" + System.currentTimeMillis() + ".jpg";
                    captureFile = new File(capturePath);
                    // The file is created empty before the camera starts. If creation fails, the
                    // camera is not launched.
                    if (!captureFile.exists()) {
                        try {
                            captureFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                    }

                    MediaUtils.insertIntoMediaStore(this, captureFile, "image/*");
                    // Above M, the camera receives a content URI from FileProvider, and the
                    // authority string must match the provider declared for the app. On M itself a
                    // file URI is used.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        captureUri = FileProvider.getUriForFile(this,
                                "pe.talrolor.womanhairstylephotoeditor.fileprovider", captureFile);
                    } else {
                        captureUri = Uri.fromFile(captureFile);
                    }
                    // With no URI, onBackPressed runs instead, which only arms the double-back
                    // exit.
                    if (captureUri == null) {
                        onBackPressed();
                    } else {
                        Intent takePictureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                        startActivityForResult(takePictureIntent, 3);
                    }
                } else {
                    if (!prefs.getBoolean("isPermissionCheck", false)) {
                        requestStoragePermissions();
                    } else {
                        permissionDialog.show();
                    }

                }
            }
        } else if (view == myCreationButton) {
            // Home is finished before MyCreation starts, in both branches.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                createAppFolder();
                finish();
                intent = new Intent(this, MyCreation.class);
                startActivity(intent);
            } else {
                int resultReadExternal = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int resultCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (resultReadExternal == PackageManager.PERMISSION_GRANTED && resultCamera == PackageManager.PERMISSION_GRANTED) {

                    createAppFolder();
                    finish();
                    intent = new Intent(this, MyCreation.class);
                    startActivity(intent);
                } else {
                    if (!prefs.getBoolean("isPermissionCheck", false)) {
                        requestStoragePermissions();
                    } else {
                        permissionDialog.show();
                    }
                }
            }
        } else if (view == rateUsButton) {
            // Rate us opens the store listing for this app's own package.
            openPlayStore(getPackageName());
        } else if (view == moreAppButton){
            // The more-apps button on the home screen opens the PrivacyFragment dialog. The store
            // search lives inside that dialog.
            FragmentManager myFragManager = getFragmentManager();
            FragmentTransaction fragTransaction = myFragManager.beginTransaction();
            PrivacyFragment pf = new PrivacyFragment();
            pf.show(fragTransaction, "txn_tag");
        }
    }

    AdLoader adLoader;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newhome);
        // Restores the camera target saved by onSaveInstanceState, so a pending camera result
        // still has its file.
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("captureUri");
        }
        appContext = getApplicationContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        prefsEditor = prefs.edit();
        // The Mobile Ads SDK is initialized with the app id before any ad below is requested.
        MobileAds.initialize(WomanPhotoHomeActivity.this, getResources().getString(R.string.appid));

        ExApplication.initialize(this);
        ExApplication.prepareAds();

        final View adContainer = findViewById(R.id.ntv);
        final UnifiedNativeAdView adView = (UnifiedNativeAdView) adContainer;

        // Without a network connection the native ad container is hidden. Otherwise a cached
        // native ad is shown, or a new one is loaded.
        if(MediaUtils.isNetworkAvailable(WomanPhotoHomeActivity.this)) {
            UnifiedNativeAd cachedNativeAd = ExApplication.nativeAd;
            if(cachedNativeAd != null){
                ExApplication.populateNativeAdView(WomanPhotoHomeActivity.this,cachedNativeAd,adView);
                adContainer.setVisibility(View.VISIBLE);
            } else {
                // Load a native ad.
                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this,
                        getResources().getString(R.string.nt));
                adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        adContainer.setVisibility(View.VISIBLE);
                        ExApplication.populateNativeAdView(WomanPhotoHomeActivity.this,unifiedNativeAd,adView);
                    }

                });

                // After an ad is closed the loader requests a new ad. adLoader is assigned below
                // before the first load, so it is set when this runs.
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

        // Both calls must finish before any click, because onClick uses the bound buttons and
        // permissionDialog.
        bindViews();
        createPermissionDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 3, the code requestStoragePermissions uses. An empty
        // grantResults array, which Android sends when the request is interrupted, is ignored.
        if (requestCode == 3 && grantResults.length > 0) {
            if (allGranted(grantResults)) {
                Snackbar.make(lastClickedView, "Permission Granted, Now you can Read External Storage.", Snackbar.LENGTH_LONG)
                        .show();
                // The app folder is created, but the action the user tapped is not resumed; the
                // user has to tap again.
                createAppFolder();
            } else {
                Snackbar.make(lastClickedView, "Permission Denied, You cannot Read External Storage", Snackbar.LENGTH_LONG)
                        .show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // If the system would still show a rationale for both permissions, the user is
                    // asked to confirm and the same three permissions are requested again.
                    // Otherwise, for example when "don't ask again" was chosen, the flag is saved
                    // so later taps go straight to the settings dialog.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showConfirmDialog("You need to Allow Read External Storage & Camera Permissions to Use our app.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                                }
                            }
                        });
                    } else {
                        prefsEditor.putBoolean("isPermissionCheck", true);
                        // commit writes the flag synchronously, so it is stored before the dialog
                        // appears.
                        prefsEditor.commit();
                        Snackbar.make(lastClickedView, "Permission Denied, You can not Read External Storage", Snackbar.LENGTH_LONG)
                                .show();
                        permissionDialog.show();
                    }
                }
            }
        }

    }

    /**
     * Full-screen dialog with a banner ad and close, more-apps, policy and share buttons. It reads
     * the outer class's static button fields and appContext, so the home screen's onCreate must
     * have run first.
     */
    public static class PrivacyFragment extends DialogFragment implements
            View.OnClickListener {

        AdView adView;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NORMAL, R.style.MY_DIALOG);
        }

        public void openMarket() {
            // Searches the store for the publisher's apps. If no app handles the market URI, a
            // toast is shown instead.
            Uri uri = Uri.parse("market://search?q=pub:Example Studio");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(),
                        "You don't have Google Play installed", Toast.LENGTH_LONG)
                        .show();
            }
        }

        @Override
        public void onClick(View view) {
            if (view == dialogCloseButton) {
                dismiss();
            } else if (view == moreAppsButton) {
                openMarket();
            } else if (view == policyButton) {
                // Opens the privacy policy page in a viewer app. If none exists, a toast points
                // the user to the store instead.
                Uri uri = Uri.parse("http://policy.example/PrivacyPage.html");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(),
                            "You can See Policy from Google Play Store!", Toast.LENGTH_LONG)
                            .show();
                }
            } else if (view == shareButton) {
                // Sends plain text through a chooser. The text names the app and links to its
                // store listing, built from appContext's package name.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Application");
                sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Install " + getString(R.string.app_name) + "\nAnd Made stylish hairstyle with our App! from https://play.google.com/store/apps/details?id="
                                + appContext.getPackageName() + "&hl=en \n Share App with your Friends!");
                startActivity(Intent.createChooser(sendIntent, "Share " + getResources().getString(R.string.app_name)));
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.privacy_fragment, container, false);

            // The banner loads in the background, and the layout must contain an AdView with id
            // ad_view.
            adView = (AdView) rootView.findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the ad in the background.
            adView.loadAd(adRequest);

            // The static fields are reassigned each time the view is created, so onClick always
            // compares against the current dialog's buttons.
            dialogCloseButton = (Button) rootView.findViewById(R.id.rvBack);
            moreAppsButton = (Button) rootView.findViewById(R.id.txtMoreApp);
            dialogCloseButton.setOnClickListener(PrivacyFragment.this);
            policyButton = (Button) rootView.findViewById(R.id.txtPolicy);
            shareButton = (Button) rootView.findViewById(R.id.share);
            shareButton.setOnClickListener(PrivacyFragment.this);
            policyButton.setOnClickListener(PrivacyFragment.this);
            moreAppsButton.setOnClickListener(PrivacyFragment.this);
            return rootView;
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            // getDialog is null when the fragment is not shown as a dialog, so the window is
            // resized only when one exists.
            if (dialog != null) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setLayout(width, height);
            }
        }
    }

    /**
     * Opens the web store page for pkgName, for example "...details?id=<pkgName>&hl=en". If no app
     * can handle the view intent, nothing happens.
     */
    void openPlayStore(String pkgName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + pkgName + "&hl=en")));
        } catch (ActivityNotFoundException anfe) {

        }
    }

    /**
     * GET_CONTENT with CATEGORY_OPENABLE limits choices to images that can be opened as a stream.
     * The pick returns to onActivityResult with request code 1.
     */
    void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Built once in onCreate and reused. It cannot be cancelled, so it closes only after the
     * settings return (168) finds both permissions granted. Its button opens this app's details
     * page in system settings.
     */
    void createPermissionDialog() {
        permissionDialog = new Dialog(this);
        permissionDialog.setCancelable(false);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        permissionDialog.setContentView(R.layout.permission_take_dialog);
        Button btnOkClose = (Button) permissionDialog.findViewById(R.id.btnOkClose);
        btnOkClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 168);
            }
        });
    }

    /**
     * Requests camera, read and write storage together. The answer comes to
     * onRequestPermissionsResult under request code 3.
     */
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
    }

    /**
     * Returns true for an empty array, since no entry in it is denied.
     */
    public boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) return false;
        }
        return true;
    }

    /**
     * Sets the shared MediaUtils.currentPath to <external storage>/<app_name> and creates that
     * single directory level if it is missing. The camera and creation paths build on this value.
     */
    void createAppFolder() {
        MediaUtils.currentPath =
                Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name);

        File appPath = new File(MediaUtils.currentPath);
        if (!appPath.exists()) {
            appPath.mkdir();
        }
    }

    /**
     * Binds the five home buttons and routes all their clicks to this activity's onClick, which
     * tells them apart by reference.
     */
    void bindViews() {
        galleryButton = (Button) findViewById(R.id.gallery);
        cameraButton = (Button) findViewById(R.id.camera);
        myCreationButton = (Button) findViewById(R.id.mycreation);
        moreAppButton = (Button) findViewById(R.id.moreapp);
        rateUsButton = (Button) findViewById(R.id.rateus);
        moreAppButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        myCreationButton.setOnClickListener(this);
        rateUsButton.setOnClickListener(this);
    }
}
