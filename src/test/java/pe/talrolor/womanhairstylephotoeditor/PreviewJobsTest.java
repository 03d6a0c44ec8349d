/*
 * Drives the photo preview screen end to end. Each test builds the same state through openPreview,
 * where two generated photos are saved, indexed in the media store and opened from the My Creation
 * list. The test then clicks one control and checks its effect: the shown pixels, delete with
 * confirmation, file-provider sharing, per-app sharing or a not-found dialog, a delayed info
 * dialog, and going back home. The rows, assertHomeStarted and dialogMessage helpers hold the
 * checks that several tests share.
 */
package pe.talrolor.womanhairstylephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PreviewJobsTest {
    /**
     * Fill colour of both saved photos, which thePhotoShows reads back from the preview's bitmap.
     */
    static final int PHOTO = 0xFF8E24AA;

    /** From the start: two saved photos, My Creation, a tap on the first one. */
    static WomanPhotoPreviewActivity openPreview() throws IOException {
        // Order matters: permissions are granted before the app folder is made, and the folder
        // exists before photos are moved into MediaUtils.currentPath.
        WomanPhotoHomeActivity home = Host.launch();
        Host.grantPermissions();
        home.createAppFolder();
        for (String name : new String[]{"MHSC-1.jpg", "MHSC-2.jpg"}) {
            File saved = new File(MediaUtils.currentPath, name);
            Host.photo(name, 40, 40, PHOTO).renameTo(saved);
            MediaUtils.insertIntoMediaStore(home, saved, "image/*");
        }
        home.findViewById(R.id.mycreation).performClick();
        MyCreation creations = (MyCreation) Host.next(home);
        // Taps the first row's cell; Host.next is used to get the screen that the previous one
        // started.
        Host.tapItem((RecyclerView) creations.findViewById(R.id.my_recycler_view), 0, R.id.flGridRowCell);
        return (WomanPhotoPreviewActivity) Host.next(creations);
    }

    static int rows(String path) {
        // Counts media-store rows whose _data equals the path exactly, so 0 after a delete means
        // the row is gone; try-with-resources closes the cursor.
        try (Cursor c = Host.context().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, "_data = ?", new String[]{path}, null)) {
            return c.getCount();
        }
    }

    static void assertHomeStarted(Activity screen) {
        // Delete and back share this check: the preview finishes and the next started activity is
        // the home screen, compared by class name only.
        assertTrue(screen.isFinishing());
        assertEquals(WomanPhotoHomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    static String dialogMessage() {
        // Only the most recent alert dialog is read, so each check must follow the click that
        // opened it.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void thePhotoShows() throws Exception {
        WomanPhotoPreviewActivity preview = openPreview();
        ImageView photo = preview.findViewById(R.id.ivPhoto);
        // Waits for the drawable to become a BitmapDrawable before reading it; (20, 20) is the
        // centre of the 40 by 40 photo.
        Host.await(() -> photo.getDrawable() instanceof BitmapDrawable);
        assertEquals(PHOTO, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(20, 20));
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndItsRow() throws Exception {
        WomanPhotoPreviewActivity preview = openPreview();
        String path = preview.imagePath;
        preview.findViewById(R.id.rvDelete).performClick();
        // Cancel comes first: the file must survive and the screen stay open. Idling for zero time
        // runs only the tasks that are already due.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle(Duration.ZERO);
        assertTrue(new File(path).exists());
        assertFalse(preview.isFinishing());

        preview.findViewById(R.id.rvDelete).performClick();
        // A second click opens a fresh dialog, and this time the positive button must remove the
        // file and its row and then go home.
        assertEquals("Are You Sure To Delete This Image?", dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(Duration.ZERO);
        assertFalse(new File(path).exists());
        assertEquals(0, rows(path));
        assertHomeStarted(preview);
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() throws Exception {
        WomanPhotoPreviewActivity preview = openPreview();
        preview.findViewById(R.id.rvShare).performClick();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT; its stream URI must use the
        // file provider authority and end with the photo's file name.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("pe.talrolor.womanhairstylephotoeditor.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(new File(preview.imagePath).getName()));
    }

    @Test
    public void shareToAnAppOrSayItIsNotFound() throws Exception {
        WomanPhotoPreviewActivity preview = openPreview();
        // With activity checking on, starting an intent that no activity matches fails, so each
        // app button with nothing installed shows its not-found message.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        preview.findViewById(R.id.fb).performClick();
        assertEquals("Facebook App Not Found!", dialogMessage());
        int[] apps = {R.id.tw, R.id.whatsapp, R.id.ig, R.id.gg};
        String[] missing = {"Twitter App Not Found!", "WhatsApp App Not Found!", "Instagram App Not Found!", "Google + App Not Found!"};
        for (int i = 0; i < apps.length; i++) {
            preview.findViewById(apps[i]).performClick();
            assertEquals(missing[i], dialogMessage());
        }

        ComponentName facebook = new ComponentName("com.facebook.katana", "com.facebook.Share");
        shadowOf(preview.getPackageManager()).addActivityIfNotPresent(facebook);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("image/*");
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(preview.getPackageManager()).addIntentFilterForActivity(facebook, send);
        preview.findViewById(R.id.fb).performClick();
        Intent shared = shadowOf(preview).getNextStartedActivity();
        assertEquals("com.facebook.katana", shared.getPackage());
        assertEquals("pe.talrolor.womanhairstylephotoeditor.fileprovider", ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void appInfoShowsAfterADelayAndMailsUs() throws Exception {
        WomanPhotoPreviewActivity preview = openPreview();
        // Right after opening no dialog exists; the info dialog appears only once the clock has
        // idled 1500 ms.
        assertEquals(null, ShadowDialog.getLatestDialog());
        Host.idle(Duration.ofMillis(1500));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText appends to the list, so after the second search found holds the mail
        // view plus one app-name view, giving size 2 with the name at index 1.
        info.getWindow().getDecorView().findViewsWithText(found, "contact@mail.example", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Intent mail = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:contact@mail.example"), mail.getData());
        info.getWindow().getDecorView().findViewsWithText(found, preview.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, found.size());
        // The icon left of the name stands out from the header, whose colour tints it.
        View icon = ((ViewGroup) found.get(1).getParent()).getChildAt(0);
        // Draws the icon into a bitmap: the centre must equal the header colour, while the corner
        // must differ from it and be fully opaque.
        Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(drawn));
        int header = preview.getResources().getColor(R.color.colorPrimaryDark);
        assertEquals(header, drawn.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        assertTrue(drawn.getPixel(0, 0) != header && Color.alpha(drawn.getPixel(0, 0)) == 255);
    }

    @Test
    public void backLeavesForHome() throws Exception {
        WomanPhotoPreviewActivity preview = openPreview();
        preview.findViewById(R.id.rvBack).performClick();
        assertHomeStarted(preview);
    }
}
