/*
 * Edits one photo: it loads the image behind MediaUtils.currentUri, turns it upright using its
 * EXIF orientation and shows it in a frame sized to the photo's aspect ratio. The user can lay
 * movable image stickers and text over it, apply one GPU colour effect, and apply one
 * screen-blended bokeh overlay on top of that effect. onCreate decodes and sizes the photo, and
 * onStart fills the asset lists and adapters. onClick switches between the horizontal lists or
 * opens picker screens, whose results come back through onActivityResult. The effect and bokeh
 * renders share a single GPUImage and run in AsyncTasks, linked through effectIndex and
 * bokehIndex. Saving hides the edit controls, captures editorFrame as a PNG, registers the file
 * and opens the preview screen.
 */
package pe.talrolor.womanhairstylephotoeditor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import pe.talrolor.womanhairstylephotoeditor.filters.BrightnessFilter;
import pe.talrolor.womanhairstylephotoeditor.filters.CoolFilter;
import pe.talrolor.womanhairstylephotoeditor.filters.ContrastFilter;
import pe.talrolor.womanhairstylephotoeditor.filters.FadeFilter;
import pe.talrolor.womanhairstylephotoeditor.filters.GrayscaleFilter;
import pe.talrolor.womanhairstylephotoeditor.filters.HueFilter;
import pe.talrolor.womanhairstylephotoeditor.filters.InvertFilter;
import pe.talrolor.womanhairstylephotoeditor.filters.PosterizeFilter;
import pe.talrolor.womanhairstylephotoeditor.filters.SaturationFilter;
import pe.talrolor.womanhairstylephotoeditor.filters.SepiaFilter;
import pe.talrolor.womanhairstylephotoeditor.filters.SketchFilter;
import pe.talrolor.womanhairstylephotoeditor.filters.VignetteFilter;
import pe.talrolor.womanhairstylephotoeditor.filters.WarmthFilter;
import pe.talrolor.womanhairstylephotoeditor.widget.sticker.StickerView;
import pe.talrolor.womanhairstylephotoeditor.text.TextStickerView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class WomanPhotoEditorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Stickers in the order they were added; onBringToFront moves a touched sticker to the end of
     * this list, and onDelete removes it.
     */
    private ArrayList<View> stickerViews;
    /**
     * The sticker in edit mode. It stays null until the first sticker is added, and
     * applyFilterColor dereferences it.
     */
    private StickerView currentStickerView;
    /**
     * Static, so it outlives the activity; loadBokehAssets empties and refills it on each onStart,
     * with index 0 meaning no overlay.
     */
    public static ArrayList<String> bokehPaths = new ArrayList<>();
    FilterAdapter hairAdapter;
    int canvasWidth = 0;
    int canvasHeight = 0;
    int editIndex;
    ArrayList<GPUImageFilter> gpuFilters;
    GPUImage gpuImage;
    Bitmap bokehBitmap;
    Bitmap displayBitmap;
    /**
     * -1 means no overlay is chosen. onEffectSelected reads it to decide whether to blend the
     * overlay again over a new effect.
     */
    int bokehIndex = -1;
    /**
     * -1 means no effect is chosen, so onBokehSelected blends over baseBitmap instead of
     * effectBitmap.
     */
    int effectIndex = -1;

    GpuFilterAdapter effectAdapter;
    ImageLoader imageLoader;
    /**
     * The decoded, rotated photo that every effect starts from; saveCollage later reuses the field
     * for the captured frame.
     */
    Bitmap baseBitmap;
    String photoPath;
    /**
     * The input of the render that is running: baseBitmap for effects, and the effect result or
     * baseBitmap for bokeh.
     */
    Bitmap sourceBitmap;
    Bitmap effectBitmap;
    ThumbnailAdapter bokehAdapter;

    FrameLayout contentFrame;
    RecyclerView hairRecycler;
    RecyclerView effectRecycler;
    RecyclerView stickerRecycler;
    ImageView imageView;
    Button saveButton;
    Button backButton;
    /**
     * Path of the last saved PNG. saveCollage sets it to null when writing fails, and
     * SaveImageTask checks for that null.
     */
    String savedPath;
    FrameLayout editorFrame;
    /**
     * maxSize is the largest side of the editing canvas, and itemSize is one fifth of the screen
     * width, used for the tool buttons.
     */
    int maxSize = 0;
    int screenSize = 0;
    int itemSize = 0;
    /**
     * Thirty colour strings indexed by applyFilterColor, so positions 0 to 29 are valid there.
     */
    public String[] filterColors = new String[]{"#BCEE68", "#FF8000", "#F0E68C", "#00EEEE", "#FF83FA", "#E6CEA8", "#A56B46", "#B55239", "#FFAEB9", "#8D4A43", "#EEE9E9", "#91553D", "#EEE0E5", "#FF4040", "#D02090", "#8E8E38", "#71635A", "#D8BFD8", "#71C671", "#977961", "#7D9EC0", "#AB82FF", "#FFB90F", "#FFF5E1", "#4876FF", "#FFA07A", "#BCD2EE", "#7171C6", "#C1FFC1", "#B7A69E"};

    /**
     * The parent of every sticker and text view, laid over the photo.
     */
    private RelativeLayout contentRoot;
    /**
     * Keeps exactly one sticker in edit mode by switching off the previous one before marking the
     * new one.
     */
    private void selectStickerView(StickerView stickerView) {
        if (this.currentStickerView != null) {
            this.currentStickerView.setInEdit(false);
        }
        this.currentStickerView = stickerView;
        this.currentStickerView.setInEdit(true);
    }
    /**
     * Builds a sticker from MediaUtils.thumbnail, so callers must set that bitmap first, as
     * onStickerPicked and onActivityResult do. The listener keeps stickerViews and contentRoot in
     * step on delete and moves the selection on tap.
     */
    private void addStickerView() {

        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(MediaUtils.thumbnail);
        stickerView.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onDelete() {
                WomanPhotoEditorActivity.this.stickerViews.remove(stickerView);
                WomanPhotoEditorActivity.this.contentRoot.removeView(stickerView);
            }

            @Override
            public void onSelect(StickerView stickerView) {
                // currentStickerView is non-null here: addStickerView selects its sticker
                // synchronously, before any touch can reach a listener.
                WomanPhotoEditorActivity.this.currentStickerView.setInEdit(false);
                WomanPhotoEditorActivity.this.currentStickerView = stickerView;
                WomanPhotoEditorActivity.this.currentStickerView.setInEdit(true);
                MediaUtils.selectedStickerBitmap = WomanPhotoEditorActivity.this.currentStickerView.getBitmap();
            }

            @Override
            public void onBringToFront(StickerView stickerView) {
                // Moves the touched sticker to the end of the list. For example, with [A, B, C]
                // and B touched, index is 1, not 2, so the list becomes [A, C, B] and editIndex
                // becomes 1. A sticker that is already last is left in place.
                int index = WomanPhotoEditorActivity.this.stickerViews.indexOf(stickerView);
                if (index != WomanPhotoEditorActivity.this.stickerViews.size() - 1) {
                    WomanPhotoEditorActivity.this.editIndex = index;
                    WomanPhotoEditorActivity.this.stickerViews.add(WomanPhotoEditorActivity.this.stickerViews.remove(index));
                }
            }
        });
        // MATCH_PARENT lets each sticker view cover the whole content root, so it can be dragged
        // anywhere over the photo.
        this.contentRoot.addView(stickerView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        this.stickerViews.add(stickerView);
        selectStickerView(stickerView);
    }


    /**
     * Creates the blend filter by reflection, so the class needs an accessible no-argument
     * constructor. bMap becomes the filter's second input. Any failure is printed and gives null.
     */
    private static GPUImageFilter createFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterCls, Bitmap bMap) {
        try {
            GPUImageTwoInputFilter filter = filterCls.newInstance();
            filter.setBitmap(bMap);
            return filter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static ArrayList<String> stickerPaths = new ArrayList<>();
    StickerAdapter stickerAdapter;
    AdLoader adLoader;

    private void loadAnimations() {
        AnimationUtils.loadAnimation(this, R.anim.view_show);
        AnimationUtils.loadAnimation(this, R.anim.view_hide);
    }

    /**
     * Sets up the shared ImageLoader singleton for asset thumbnails and stickers. It caches in
     * memory and on disk under MD5 file names, decodes to RGB_565 to halve memory per pixel, and
     * fades images in over 400 ms.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(getApplicationContext());
        builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        builder.defaultDisplayImageOptions(defaultOptions);
        ImageLoaderConfiguration config = builder.build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    /**
     * The frame is captured through its drawing cache and copied at the view's size before caching
     * is switched off. The cache is destroyed in finally even if writing fails, and a write error
     * leaves savedPath null.
     */
    private void saveCollage() {
        this.editorFrame.setDrawingCacheEnabled(true);
        this.editorFrame.buildDrawingCache();
        baseBitmap = editorFrame.getDrawingCache();
        baseBitmap = Bitmap.createScaledBitmap(baseBitmap, this.editorFrame.getWidth(), this.editorFrame.getHeight(), true);
        editorFrame.setDrawingCacheEnabled(false);
        // Names the file after the current time in milliseconds, in MediaUtils.currentPath, so
        // each save gets a new name.
        savedPath = MediaUtils.currentPath + "/MHSC" + "-" + System.currentTimeMillis() + ".png";
        try (FileOutputStream out = new FileOutputStream(savedPath)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            baseBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            savedPath = null;
        } finally {
            editorFrame.destroyDrawingCache();
        }
    }

    TextStickerView textView;

    /**
     * Each call adds a new text view, but the field keeps only the most recent one. The save and
     * touch handlers hide the controls of that view only.
     */
    private void addTextView(String txt, String style, Integer color) {
        textView = new TextStickerView(this);
        textView.setText(txt);
        textView.setFontType(style);
        textView.setTextColor(color);
        contentRoot.addView(textView);
    }

    @Override
    public void onClick(View v) {

        // The effect and bokeh buttons share effectRecycler and swap its adapter, while hairstyle
        // and sticker show their own lists. Hairstyle and text open picker screens with request
        // codes 12 and 22, which onActivityResult tells apart.
        switch (v.getId()) {
            case R.id.hairstyle:
                this.effectRecycler.setVisibility(View.GONE);
                this.hairRecycler.setVisibility(View.VISIBLE);
               this. stickerRecycler.setVisibility(View.GONE);
                this.hairRecycler.removeAllViews();
                Intent intent = new Intent(this, WomanPhotoActivity.class);
                startActivityForResult(intent, 12);
                break;
            case R.id.effect:
                this.effectRecycler.removeAllViews();
                this.effectRecycler.setAdapter(this.effectAdapter);
                this.effectRecycler.setVisibility(View.VISIBLE);
                this.hairRecycler.setVisibility(View.GONE);
                this.stickerRecycler.setVisibility(View.GONE);
                break;
            case R.id.sticker:
                this.effectRecycler.setVisibility(View.GONE);
                this.hairRecycler.setVisibility(View.GONE);
                this.stickerRecycler.setVisibility(View.VISIBLE);
                break;
            case R.id.bokeh:
                this.effectRecycler.removeAllViews();
                this.effectRecycler.setAdapter(this.bokehAdapter);
                this.effectRecycler.setVisibility(View.VISIBLE);
                this.hairRecycler.setVisibility(View.GONE);
                this.stickerRecycler.setVisibility(View.GONE);
                break;

            case R.id.text:
                Intent textIntent = new Intent(WomanPhotoEditorActivity.this, EditTextActivity.class);
                startActivityForResult(textIntent, 22);
                break;
        }
    }

    /**
     * Turns the EXIF orientation tag into clockwise degrees, with a missing tag read as normal
     * (0). Flipped, transposed or undefined values, and a read error, give -1, and onCreate then
     * leaves the photo unrotated.
     */
    private int getExifRotation(String filePath) {
        try {
            switch (new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_NORMAL:
                    return 0;
                default:
                    break;
            }
        } catch (IOException e) {
        }
        return -1;
    }

    /**
     * Builds the overlay paths from the number of files in assets/bokeh, not from their names.
     * With four files the list is none.png, overlay_pic1.jpg, overlay_pic2.jpg and
     * overlay_pic3.jpg. If the folder is empty, assets[0] throws after the none entry is added,
     * and onStart swallows the exception.
     */
    private void loadBokehAssets() throws IOException {
        String[] assets;
        assets = getAssets().list("bokeh");
        // Removing the list from itself empties it, so repeated onStart calls do not add the
        // entries again.
        bokehPaths.removeAll(bokehPaths);
        // The first entry stands for "no overlay"; the rest are numbered overlay images.
        bokehPaths.add("assets://bokeh/none.png");
        assets[0] = "assets://bokeh/none.png";

        for (int i = 1; i < assets.length; i++) {
            bokehPaths.add("assets://bokeh/overlay_pic"+i+".jpg");
            assets[i] = "assets://bokeh/overlay_pic"+i+".jpg";
        }
    }

    /**
     * Unlike the bokeh list, this one uses the real file names from the strickers folder, in the
     * order the asset manager lists them.
     */
    private void loadStickerAssets() throws IOException {
        String[] assets;
        assets = getAssets().list("strickers");
        stickerPaths.removeAll(stickerPaths);

        for (int i =  0; i < assets.length; i++) {
            stickerPaths.add("assets://strickers/" + assets[i]);
        }
    }

    void setupEffects() {
        // The order in which filters are added is the position that the effect list passes to
        // onEffectSelected. onStart runs this again, so the list is emptied first.
        this.gpuFilters.clear();
        this.gpuFilters.add(new SepiaFilter(getApplicationContext()));
        this.gpuFilters.add(new VignetteFilter(getApplicationContext()));
        this.gpuFilters.add(new SketchFilter(getApplicationContext()));
        this.gpuFilters.add(new BrightnessFilter(getApplicationContext()));
        this.gpuFilters.add(new ContrastFilter(getApplicationContext()));
        this.gpuFilters.add(new SaturationFilter(getApplicationContext()));
        this.gpuFilters.add(new HueFilter(getApplicationContext()));
        this.gpuFilters.add(new InvertFilter(getApplicationContext()));
        this.gpuFilters.add(new PosterizeFilter(getApplicationContext()));
        this.gpuFilters.add(new GrayscaleFilter(getApplicationContext()));
        this.gpuFilters.add(new WarmthFilter(getApplicationContext()));
        this.gpuFilters.add(new CoolFilter(getApplicationContext()));
        this.gpuFilters.add(new FadeFilter(getApplicationContext()));

        // A fresh adapter is attached each time, so after onStart effectRecycler shows effects
        // even if the bokeh adapter was there before.
        this.effectAdapter = new GpuFilterAdapter(this.imageLoader, this, this.gpuFilters);
        this.effectRecycler.setAdapter(this.effectAdapter);
    }

    /**
     * Reads the _data column of the first row for content URIs. When the resolver returns no
     * cursor it falls back to the URI's own path, and a null URI gives null, which makes onCreate
     * leave.
     */
    public String getPathFromUri(Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        String[] proj = new String[]{"_data"};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow("_data");
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
        return contentUri.getPath();
    }

    /**
     * Loads the sticker synchronously on the calling thread. A null result shows a toast instead
     * of adding an empty sticker.
     */
    public void onStickerPicked(String path) {
        MediaUtils.thumbnail = this.imageLoader.loadImageSync(path);
        if (MediaUtils.thumbnail != null) {
            addStickerView();
        } else {
            Toast.makeText(this, "Try Again to select Your Sticker!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Blends the chosen overlay over the current effect result, or over the original photo if no
     * effect is chosen. For example, with effectIndex 3 and position 2, overlay_pic2.jpg is
     * screen-blended over effectBitmap. Position 0 shows the source image directly.
     */
    public void onBokehSelected(final int position) {


        this.sourceBitmap = this.effectIndex == -1 ? this.baseBitmap : this.effectBitmap;
        this.bokehIndex = position;


        if (position == 0) {

            this.imageView.setImageBitmap(this.sourceBitmap);
        } else {
            // execute() runs on AsyncTask's serial executor, so this task and the effect task
            // never interleave their setFilter and render calls on the shared gpuImage.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    WomanPhotoEditorActivity.this.bokehBitmap = WomanPhotoEditorActivity.this.imageLoader.loadImageSync(WomanPhotoEditorActivity.bokehPaths.get(position));
                    WomanPhotoEditorActivity.this.gpuImage.setFilter(WomanPhotoEditorActivity.createFilter(WomanPhotoEditorActivity.this, GPUImageScreenBlendFilter.class, WomanPhotoEditorActivity.this.bokehBitmap));
                    WomanPhotoEditorActivity.this.displayBitmap = WomanPhotoEditorActivity.this.gpuImage.getBitmapWithFilterApplied(WomanPhotoEditorActivity.this.sourceBitmap);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    WomanPhotoEditorActivity.this.imageView.setImageBitmap(WomanPhotoEditorActivity.this.displayBitmap);
                }
            }.execute();
        }

    }

    public void onEffectSelected(final int position) {
        // Each effect starts from baseBitmap, so choosing a second effect replaces the first
        // instead of stacking on it.
        this.sourceBitmap = this.baseBitmap;
        this.effectIndex = position;
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                WomanPhotoEditorActivity.this.gpuImage.setFilter(WomanPhotoEditorActivity.this.gpuFilters.get(position));
                WomanPhotoEditorActivity.this.effectBitmap = WomanPhotoEditorActivity.this.gpuImage.getBitmapWithFilterApplied(WomanPhotoEditorActivity.this.sourceBitmap);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // If an overlay is active, it is applied again over the new result. effectBitmap
                // is already set here and effectIndex is no longer -1, so onBokehSelected blends
                // over the effect.
                if (WomanPhotoEditorActivity.this.bokehIndex == -1) {
                    WomanPhotoEditorActivity.this.imageView.setImageBitmap(WomanPhotoEditorActivity.this.effectBitmap);
                } else {
                    WomanPhotoEditorActivity.this.onBokehSelected(WomanPhotoEditorActivity.this.bokehIndex);
                }
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    /**
     * Needs a selected sticker and a position from 0 to 29, because it indexes filterColors
     * directly.
     */
    public void applyFilterColor(int position) {

        currentStickerView.setFilter(filterColors[position]);
        currentStickerView.invalidate();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 12) {
                Bundle mBundle = data.getExtras();
                MediaUtils.thumbnail = this.imageLoader.loadImageSync(mBundle.getString("tt"));
                if (MediaUtils.thumbnail != null) {
                    addStickerView();
                    MediaUtils.selectedStickerBitmap = MediaUtils.thumbnail;
                    hairRecycler.setVisibility(View.VISIBLE);
                    hairRecycler.removeAllViews();
                    // After a hairstyle is added, the hair list is shown with a new FilterAdapter
                    // so the user can go on to tint it.
                    hairAdapter = new FilterAdapter( WomanPhotoEditorActivity.this);
                    hairRecycler.setAdapter(hairAdapter);
                    return;
                }
            }else if (requestCode==22) {


                Bundle mBundle = data.getExtras();

                String txt = mBundle.getString("text");
                String style = mBundle.getString("font");
                Integer color = mBundle.getInt("color");
                addTextView(txt,style,color);

                return;
            }

            Toast.makeText(this, "Try Again to select Your Hair!", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearTempFiles();
        Intent mIntent = new Intent(WomanPhotoEditorActivity.this, WomanPhotoHomeActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);
        ExApplication.initialize(this);
        ExApplication.loadAds(this);
        final View adContainer = findViewById(R.id.ntv);
        final UnifiedNativeAdView adView = (UnifiedNativeAdView) adContainer;
        if (MediaUtils.isNetworkAvailable(this)) {
            if (ExApplication.nativeAd != null) {
                ExApplication.populateNativeAdView(this, ExApplication.nativeAd, adView);
                adContainer.setVisibility(View.VISIBLE);
            } else {
                final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener = new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                        adContainer.setVisibility(View.VISIBLE);
                        ExApplication.populateNativeAdView(WomanPhotoEditorActivity.this, unifiedNativeAd, adView);

                    }


                };

                AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.nt));
                builder.forUnifiedNativeAd(nativeAdListener);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        WomanPhotoEditorActivity.this.adLoader.loadAd(new AdRequest.Builder().build());
                    }
                };
                builder.withAdListener(adListener);
                this.adLoader = builder.build();
                this.adLoader.loadAd(new AdRequest.Builder().build());
            }
            ExApplication.showInterstitial(this);
        } else {
            adContainer.setVisibility(View.GONE);
        }

        imageLoader = ImageLoader.getInstance();
        this.gpuFilters = new ArrayList<>();
        this.gpuImage = new GPUImage(this);
        new PhotoEditor();
        contentRoot = (RelativeLayout) findViewById(R.id.rl_content_root);
        stickerViews = new ArrayList<>();
        this.editorFrame = (FrameLayout) findViewById(R.id.flEditor2);
        this.contentFrame = (FrameLayout) findViewById(R.id.framContent);



        this.photoPath = getPathFromUri(MediaUtils.currentUri);
        // When no path can be found, the activity finishes and opens the home screen instead of
        // editing.
        if (this.photoPath != null) {
            int rotationDegree = getExifRotation(this.photoPath);
            Matrix matrix = new Matrix();
            if (rotationDegree != -1) {
                matrix.postRotate(rotationDegree);
            }
            // Decodes at a size bounded by the screen width in both directions, then rotates with
            // the matrix; with rotation 0 or -1 the matrix is the identity and only copies the
            // bitmap.
            this.baseBitmap = MediaUtils.decodeSampledBitmap(this.photoPath, MediaUtils.getScreenWidth(this), MediaUtils.getScreenWidth(this));
            this.baseBitmap = Bitmap.createBitmap(this.baseBitmap, 0, 0, this.baseBitmap.getWidth(), this.baseBitmap.getHeight(), matrix, true);
        } else {
            Intent mIntent = new Intent(this, WomanPhotoHomeActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(mIntent);
            return;
        }
        initImageLoader();

        // The dialog cannot be cancelled, so the user cannot dismiss it while SaveImageTask is
        // running.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Saving Your Image...!");

        this.imageView = (ImageView) findViewById(R.id.img);
        this.saveButton = (Button) findViewById(R.id.btnSave);
        this.backButton = (Button) findViewById(R.id.btnBack);
        findViewById(R.id.hairstyle).setOnClickListener(this);
        findViewById(R.id.effect).setOnClickListener(this);
        findViewById(R.id.bokeh).setOnClickListener(this);
       findViewById(R.id.text).setOnClickListener(this);
        findViewById(R.id.sticker).setOnClickListener(this);

        this.screenSize = MediaUtils.getScreenWidth(this);
        // For example, a 1080-pixel screen gives 216-pixel tool buttons, which onStart applies to
        // the five buttons and the button row.
        this.itemSize = this.screenSize / 5;
        this.hairRecycler = (RecyclerView) findViewById(R.id.my_recycler_hair);
        this.hairRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.effectRecycler = (RecyclerView) findViewById(R.id.my_recycler_effect);
        this.effectRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        this.stickerRecycler = (RecyclerView) findViewById(R.id.my_recycler_sticker);
        this.stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Unlike onBackPressed, this path opens the home screen without clearing the temp files.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                final Intent intent = new Intent(WomanPhotoEditorActivity.this, WomanPhotoHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Controls are hidden before the capture so that sticker handles and text frames
                // do not appear in the saved PNG.
                if (currentStickerView != null) {
                    currentStickerView .setInEdit(false);
                }
                if (textView != null) {
                    textView.setControlsVisibility(false);
                }

                new SaveImageTask().execute();

            }
        });

        this.imageView.setImageBitmap(this.baseBitmap);
        // A tap on the photo deselects the sticker and text. Returning false lets the touch
        // continue past this listener.
        imageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                if (currentStickerView != null) {
                    currentStickerView.setInEdit(false);
                }
                if (textView != null) {
                    textView.setControlsVisibility(false);
                }
                return false;
            }
        });

        // Scales the longer side of the photo to maxSize and keeps the ratio, with integer
        // division truncating. For example, maxSize 1050 with a 1000x750 photo gives 1050x787, and
        // a 600x800 photo gives 787x1050; a square photo gets maxSize on both sides.
        this.maxSize = MediaUtils.getScreenWidth(this) - MediaUtils.dpToPx(10);

        if (baseBitmap.getWidth() > baseBitmap.getHeight()) {
            canvasWidth = maxSize;
            canvasHeight = (baseBitmap.getHeight() * maxSize) / baseBitmap.getWidth();
        } else if (baseBitmap.getHeight() > baseBitmap.getWidth()) {
            canvasHeight = maxSize;
            canvasWidth = (baseBitmap.getWidth() * maxSize) / baseBitmap.getHeight();
        } else {
            canvasHeight = maxSize;
            canvasWidth = (baseBitmap.getWidth() * maxSize) / baseBitmap.getHeight();

        }
        // contentFrame becomes a square of the screen width, and editorFrame holds the canvas
        // inside it. This gives the saved capture the photo's aspect ratio.
        ViewGroup.LayoutParams params = this.contentFrame.getLayoutParams();
        params.width = MediaUtils.getScreenWidth(this);
        params.height = MediaUtils.getScreenWidth(this);
        this.contentFrame.setLayoutParams(params);
        params = this.editorFrame.getLayoutParams();
        params.height = canvasHeight;
        params.width = canvasWidth;
        this.editorFrame.setLayoutParams(params);
        loadAnimations();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        findViewById(R.id.lay_hair).setLayoutParams(new LinearLayout.LayoutParams(this.itemSize, this.itemSize));
        findViewById(R.id.lay_bokeh).setLayoutParams(new LinearLayout.LayoutParams(this.itemSize, this.itemSize));
        findViewById(R.id.lay_effect).setLayoutParams(new LinearLayout.LayoutParams(this.itemSize, this.itemSize));
        findViewById(R.id.lay_text).setLayoutParams(new LinearLayout.LayoutParams(this.itemSize, this.itemSize));
        findViewById(R.id.lay_st).setLayoutParams(new LinearLayout.LayoutParams(this.itemSize, this.itemSize));

        findViewById(R.id.lay_buttons).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.itemSize));
        try {
            loadBokehAssets();
            loadStickerAssets();
        } catch (Exception e) {
        }
        this.bokehAdapter = new ThumbnailAdapter(this, bokehPaths, this.imageLoader);
        this.stickerAdapter =new StickerAdapter(this,stickerPaths,this.imageLoader);
        this.stickerRecycler.setAdapter(stickerAdapter);
        setupEffects();

    }

    /**
     * Deletes each entry directly inside currentPath/temp, removing its MediaStore record first. A
     * missing folder, or an unreadable one where listFiles gives null, is skipped.
     */
    void clearTempFiles() {
        File path = new File(MediaUtils.currentPath+"/temp");
        File[] files;
        if (path.isDirectory()) {
            files = path.listFiles();
            if (files !=null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].exists()) {
                        MediaUtils.removeFromMediaStore( this,files[i],"image/*");
                        files[i].delete();

                    }
                }
            }
        }
    }

    ProgressDialog progressDialog;

    /**
     * The work is done in onPreExecute on the UI thread, and onPostExecute handles the result on
     * the UI thread after execute().
     */
    class SaveImageTask extends AsyncTask<Void, Void, Boolean> {
        SaveImageTask() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The frame is saved in onPreExecute, on the UI thread that its views belong to. The
            // result is always null; onPostExecute does not read it.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
           progressDialog.show();
            saveCollage();
        }

        @Override
        protected void onPostExecute(Boolean r) {
            // On failure the toast is shown and the editor stays open. On success the temp files
            // are cleared, the PNG is registered with MediaStore, and its path goes to the preview
            // screen in the imagePath extra.
            super.onPostExecute(r);
            progressDialog.dismiss();
            if (savedPath == null) {
                Toast.makeText(WomanPhotoEditorActivity.this, "Try Again to save Your Image!", Toast.LENGTH_SHORT).show();
                return;
            }
            clearTempFiles();
            MediaUtils.insertIntoMediaStore(WomanPhotoEditorActivity.this, new File(savedPath), "image/*");
            Intent intent = new Intent(getApplicationContext(), WomanPhotoPreviewActivity.class);
            intent.putExtra("imagePath", savedPath);
            finish();
            startActivity(intent);
        }
    }
}
