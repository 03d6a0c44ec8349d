/*
 * Robolectric tests for the first screens: the splash delay, the home screen's gallery and camera
 * paths into cropping and the editor, permission handling, the saved-photos list, and the rate,
 * more-apps and exit actions. Most tests begin with Host.launch, which runs the real launcher
 * intent and two seconds of looper time to reach home, then steer home through clicks and
 * hand-made activity results. Crop, camera and settings screens are never run; their results are
 * built in the test and delivered with receiveResult or by calling onActivityResult directly.
 * State shared across screens is checked through MediaUtils.currentUri, MediaUtils.currentPath and
 * home's prefs.
 */
package pe.talrolor.womanhairstylephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Test
    public void splashOpensHomeAfterTwoSeconds() {
        Host.prepareDevice();
        Activity splash = Host.start(Host.context().getPackageManager().getLaunchIntentForPackage(Host.context().getPackageName()));
        // 1900 ms plus the later 100 ms gives exactly 2000 ms: nothing may start before the full
        // delay, and home must start at it.
        Host.idle(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Host.idle(Duration.ofMillis(100));
        assertEquals(WomanPhotoHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes when it hands over, so back cannot return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void galleryPickIsCroppedAndOpensTheEditor() throws Exception {
        WomanPhotoHomeActivity home = Host.launch();
        Host.grantPermissions();
        home.findViewById(R.id.gallery).performClick();
        // The gallery is opened through a chooser, and the picked file comes back as that result's
        // data URI.
        Intent chooser = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.fromFile(Host.photo("picked.png", 300, 200, 0xFF3366CC));
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        // The picked photo goes to crop first, with its URI as the crop input.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(picked, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A fresh copy is moved onto the crop output path, taking the place of what the crop
        // screen would write.
        Host.photo("picked.png", 300, 200, 0xFF3366CC).renameTo(new File(cropped.getPath()));
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        // The cropped URI is stored in static MediaUtils.currentUri, which the editor later reads.
        assertEquals(cropped, MediaUtils.currentUri);
        assertTrue(home.isFinishing());
        assertEquals(WomanPhotoEditorActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedCropShowsItsError() {
        WomanPhotoHomeActivity home = Host.launch();
        Intent crop = new Intent();
        // The result is delivered straight to onActivityResult with a throwable under
        // UCrop.EXTRA_ERROR; its message is what the toast must show.
        home.onActivityResult(UCrop.REQUEST_CROP, UCrop.RESULT_ERROR, crop.putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("bad image")));
        assertEquals("bad image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cameraCaptureWritesUnderTheAppFolderThenCrops() {
        WomanPhotoHomeActivity home = Host.launch();
        Host.grantPermissions();
        home.findViewById(R.id.camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        // The camera is asked for a result under code 3, with its output set to a FileProvider
        // content URI.
        assertEquals(3, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("pe.talrolor.womanhairstylephotoeditor.fileprovider", output.getAuthority());
        // The target file already exists before the camera runs, inside the app folder's temp
        // directory.
        assertTrue(new File(home.capturePath).exists());
        assertTrue(home.capturePath.startsWith(MediaUtils.currentPath + "/temp/"));

        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        // A cancelled capture must not go on to crop.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        // Null data is enough, because the camera writes to the EXTRA_OUTPUT URI and home crops
        // that same URI.
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(output, shadowOf(home).getNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

        // Turned while the camera is in front: Android builds a new home screen, which still crops it.
        Bundle state = new Bundle();
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(home, state);
        // The rebuilt activity is a new instance, so it can only know the output URI through the
        // saved Bundle.
        WomanPhotoHomeActivity turned = Robolectric.buildActivity(WomanPhotoHomeActivity.class).setup(state).get();
        turned.onActivityResult(3, Activity.RESULT_OK, null);
        assertEquals(output, shadowOf(turned).getNextStartedActivityForResult().intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void deniedPermissionsAskAgainThenSendToSettings() {
        WomanPhotoHomeActivity home = Host.launch();
        home.findViewById(R.id.gallery).performClick();
        // Clicking gallery without granted permissions asks for them under code 3 instead of
        // opening the gallery.
        assertEquals(3, shadowOf(home).getLastRequestedPermission().requestCode);
        // The request is the only thing started: no gallery without the permissions.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        // One denial per requested permission, three in all, matching the array of permissions
        // asked.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // While any permission still allows a rationale, a plain AlertDialog is shown and the
        // "isPermissionCheck" flag stays false.
        home.onRequestPermissionsResult(3, asked, denied);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale.isShowing());
        assertFalse(home.prefs.getBoolean("isPermissionCheck", false));

        // With one permission no longer allowing a rationale, home saves the flag and shows its
        // own dialog that sends the user to settings.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        home.onRequestPermissionsResult(3, asked, denied);
        assertTrue(home.prefs.getBoolean("isPermissionCheck", false));
        assertTrue(home.permissionDialog.isShowing());

        home.permissionDialog.findViewById(R.id.btnOkClose).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        // Settings are opened for a result under code 168, so returning from them triggers a new
        // check.
        assertEquals(168, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Coming back without the permissions shows a toast and keeps the dialog up.
        assertEquals("Permissions not granted.", ShadowToast.getTextOfLatestToast());
        assertTrue(home.permissionDialog.isShowing());
        Host.grantPermissions();
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        // Once they are granted, the same return dismisses the dialog and the app folder is
        // created.
        assertFalse(home.permissionDialog.isShowing());
        assertTrue(new File(MediaUtils.currentPath).isDirectory());
    }

    /** The colour that the grid's cell at the position shows. */
    static int shown(RecyclerView grid, int position) {
        // Returns 0 when the row is not laid out yet or its thumbnail has no bitmap, so the await
        // below keeps polling instead of throwing.
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(position);
        ImageView thumb = row == null ? null : row.itemView.findViewById(R.id.ivPhotoThumb);
        // Pixel (20, 20) is the centre of the 40×40 test photos.
        return thumb != null && thumb.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) thumb.getDrawable()).getBitmap().getPixel(20, 20) : 0;
    }

    @Test
    public void myCreationListsSavedPhotosAndOpensOne() throws Exception {
        WomanPhotoHomeActivity home = Host.launch();
        Host.grantPermissions();
        home.createAppFolder();
        File first = Host.photo("a.png", 40, 40, Color.RED);
        File second = Host.photo("b.png", 40, 40, Color.BLUE);
        for (File photo : new File[]{first, second}) {
            File saved = new File(MediaUtils.currentPath, photo.getName());
            assertTrue(photo.renameTo(saved));
            // Each photo is moved into the app folder and then registered in MediaStore, since the
            // list reads both.
            MediaUtils.insertIntoMediaStore(home, saved, "image/*");
        }
        // A third photo outside the app folder is registered too; the count of 2 below shows the
        // list takes only the folder's photos.
        MediaUtils.insertIntoMediaStore(home, Host.photo("elsewhere.png", 40, 40, Color.GREEN), "image/*");

        home.findViewById(R.id.mycreation).performClick();
        // Home finishes as it opens the creations screen.
        assertTrue(home.isFinishing());
        MyCreation creations = (MyCreation) Host.next(home);
        RecyclerView grid = creations.findViewById(R.id.my_recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Both photos were saved in the same millisecond, so either may come first.
        Host.await(() -> Set.of(Color.RED, Color.BLUE).equals(new HashSet<>(List.of(shown(grid, 0), shown(grid, 1)))));

        Host.tapItem(grid, 1, R.id.flGridRowCell);
        Intent preview = shadowOf(creations).getNextStartedActivity();
        assertEquals(WomanPhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets a file path inside the app folder, and the creations screen finishes
        // behind it.
        assertTrue(preview.getStringExtra("imagePath").startsWith(MediaUtils.currentPath));
        assertTrue(creations.isFinishing());
    }

    @Test
    public void rateMoreAppsAndBackTwiceToExit() {
        WomanPhotoHomeActivity home = Host.launch();
        home.findViewById(R.id.rateus).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=pe.talrolor.womanhairstylephotoeditor&hl=en"),
                shadowOf(home).getNextStartedActivity().getData());

        home.findViewById(R.id.moreapp).performClick();
        // Idling with zero time runs the pending fragment transaction so the panel's dialog
        // exists.
        Host.idle(Duration.ZERO);
        Dialog panel = ((DialogFragment) home.getFragmentManager().findFragmentByTag("txn_tag")).getDialog();
        // With checkActivities on, starting an intent no activity can handle throws, which drives
        // the "no Google Play" toast; it is switched off so the share chooser is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        panel.findViewById(R.id.txtMoreApp).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        panel.findViewById(R.id.share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("pe.talrolor.womanhairstylephotoeditor"));
        panel.findViewById(R.id.rvBack).performClick();
        Host.idle(Duration.ZERO);
        // rvBack dismisses the panel once the looper runs.
        assertFalse(panel.isShowing());

        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals("Please Tap BACK Again To Exit!", ShadowToast.getTextOfLatestToast());
        // After 1500 ms the first press no longer counts, so the next press only shows the toast
        // again and the third, right after it, finishes home.
        Host.idle(Duration.ofMillis(1500));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
