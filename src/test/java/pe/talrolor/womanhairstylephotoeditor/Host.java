package pe.talrolor.womanhairstylephotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;


import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import media.MediaStoreStandIn;

/**
 * The host's part under Robolectric: the device this app runs on (OpenGL ES 2.0 reported, a media
 * provider) and Android starting each activity that the app asks for.
 */
final class Host {
    private Host() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static void prepareDevice() {
        ConfigurationInfo gles = new ConfigurationInfo();
        // reqGlEsVersion packs the major version in the high 16 bits and the minor in the low 16,
        // so 0x20000 reads as 2.0.
        gles.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles);
        // Registers the provider under the "media" authority so MediaStore content URIs resolve.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // Each test is a new device: FileProvider keeps the storage roots of the last one.
        try {
            // sCache is a private static field. If the library renames it, every caller of
            // prepareDevice fails here with IllegalStateException.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity through its real intent and runs the looper until home opens. */
    static WomanPhotoHomeActivity launch() {
        prepareDevice();
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity splash = start(launcher);
        // Two seconds is exactly the splash delay that splashOpensHomeAfterTwoSeconds pins down.
        idle(Duration.ofSeconds(2));
        return (WomanPhotoHomeActivity) next(splash);
    }

    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Writes a photo of one colour, as the gallery or the camera would hand it over. */
    static File photo(String name, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // Reusing a name overwrites the file already there.
        File file = new File(context().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until the condition holds, letting background tasks finish. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep plus a looper drain, about five seconds for
        // background work before it times out.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** From the start: gallery pick of the photo, its crop, then the editor. */
    static WomanPhotoEditorActivity openEditor(int width, int height, int color) throws IOException {
        WomanPhotoHomeActivity home = launch();
        grantPermissions();
        home.findViewById(R.id.gallery).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        File picked = photo("picked.png", width, height, color);
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(home).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop screen never runs, so the picked file is moved to where the crop would write
        // its output.
        picked.renameTo(new File(cropped.getPath()));
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        return (WomanPhotoEditorActivity) next(home);
    }

    /** Taps the given cell of a list row, as a user would once the row is on screen. */
    static void tapItem(RecyclerView list, int position, int cellId) {
        // Rows off screen have no view holder. Scroll first, then let 100 ms of looper time run
        // the layout pass.
        list.scrollToPosition(position);
        idle(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(cellId).performClick();
    }

    static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Starts the activity that the given one asked for last, as Android would. */
    static Activity next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Starts the activity for the intent; what was asked for before it counts as handled. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        // Clearing first means next() sees only what this activity starts during its own setup.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, resume and visible. The idle after it drains anything
            // those callbacks posted.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
