/*
 * Robolectric tests that walk the photo editor's jobs from a picked photo onward: hairstyle and
 * sticker overlays, effect and bokeh filters, the text screen, leaving for home, and saving. Each
 * test gets a fresh editor from Host.openEditor on a one-colour 300×200 photo, then drives it
 * through clicks, activity results and raw touch events. Background work is waited for with
 * Host.await, which idles the main looper between polls. Several checks read static state in
 * MediaUtils (currentUri, currentPath, selectedStickerBitmap), so a test's order of steps matters,
 * for example setting currentUri to null before building the last editor.
 */
package pe.talrolor.womanhairstylephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import pe.talrolor.womanhairstylephotoeditor.filters.GrayscaleFilter;
import pe.talrolor.womanhairstylephotoeditor.text.TextStickerView;
import pe.talrolor.womanhairstylephotoeditor.widget.sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {
    /**
     * The single colour of every test photo; the save test expects it back at a corner of the
     * saved image.
     */
    static final int PHOTO = 0xFF3366CC;
    /**
     * The colour the first hairstyle asset shows at its centre before any tint, checked on the
     * sticker and again in the saved file.
     */
    static final int HAIR = 0xFF6D4C41;

    /**
     * Reads the bitmap the editor's main image view is showing; the cast fails if that drawable is
     * not a BitmapDrawable, so call it only once a photo is set.
     */
    static Bitmap shown(WomanPhotoEditorActivity editor) {
        return ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
    }

    /**
     * Renders the view at its current laid-out size; a view that has not been laid out has zero
     * width and Bitmap.createBitmap throws.
     */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Sends one single-pointer event whose down time and event time are the same moment, so a
     * DOWN, MOVE, UP series acts as a fast gesture on whatever child the view routes it to.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Hairstyle picker: a cancel adds nothing, a pick comes back under "tt" as a sticker. */
    static StickerView pickHairstyle(WomanPhotoEditorActivity editor) {
        // Stickers are added as children of this layout, so its child count tells how many exist.
        ViewGroup root = editor.findViewById(R.id.rl_content_root);
        editor.findViewById(R.id.hairstyle).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(12, request.requestCode);
        // A cancelled pick must leave the layout empty, which the next assertion checks before a
        // real pick is made.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, root.getChildCount());

        // The picker is started from the very intent the editor sent, so its result can be handed
        // back under that request.
        WomanPhotoActivity picker = (WomanPhotoActivity) Host.start(request.intent);
        RecyclerView grid = picker.findViewById(R.id.my_recycler_image);
        assertEquals(3, grid.getAdapter().getItemCount());
        Host.tapItem(grid, 0, R.id.flGridRowCell);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The chosen hairstyle travels back as an asset path under the extra "tt".
        assertEquals("assets://none/hair1.png", result.getStringExtra("tt"));
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The sticker is added only after some main-looper work, so 100 ms are idled before the
        // first child is read.
        Host.idle(Duration.ofMillis(100));
        return (StickerView) root.getChildAt(0);
    }

    @Test
    public void hairstyleBecomesAStickerTintedByTheColourRow() throws Exception {
        WomanPhotoEditorActivity editor = Host.openEditor(300, 200, PHOTO);
        StickerView hair = pickHairstyle(editor);
        int cx = hair.getWidth() / 2, cy = hair.getHeight() / 2;
        // Sampled at the centre, where the hairstyle's pixels sit; the corner is checked
        // separately below.
        assertEquals(HAIR, draw(hair).getPixel(cx, cy));

        RecyclerView colours = editor.findViewById(R.id.my_recycler_hair);
        assertEquals(View.VISIBLE, colours.getVisibility());
        Host.tapItem(colours, 1, R.id.framelayout);
        // #FF8000 multiplies the hair colour: red kept, green halved, blue gone.
        int tinted = draw(hair).getPixel(cx, cy);
        assertEquals(0x6D, Color.red(tinted), 1);
        assertEquals(0x26, Color.green(tinted), 1);
        assertEquals(0, Color.blue(tinted));
        // The tint only changes the hairstyle's own pixels, so the sticker's margin stays
        // see-through.
        assertEquals(Color.TRANSPARENT, draw(hair).getPixel(1, 1));
    }

    @Test
    public void effectRowAppliesTheChosenFilterToThePhoto() throws Exception {
        WomanPhotoEditorActivity editor = Host.openEditor(300, 200, PHOTO);
        // Back from the text screen, onStart runs again: the row keeps one entry per effect.
        Instrumentation android = ShadowInstrumentation.getInstrumentation();
        android.callActivityOnStop(editor);
        android.callActivityOnRestart(editor);
        android.callActivityOnStart(editor);
        editor.findViewById(R.id.effect).performClick();
        RecyclerView effects = editor.findViewById(R.id.my_recycler_effect);
        assertEquals(View.VISIBLE, effects.getVisibility());
        // Still 13 after onStart has run twice, which shows the effect list was not appended a
        // second time.
        assertEquals(13, effects.getAdapter().getItemCount());
        // Index 9 is checked to be grayscale so the tap below picks a known filter.
        assertTrue(editor.gpuFilters.get(9) instanceof GrayscaleFilter);

        Host.tapItem(effects, 9, R.id.flGridRowCell);
        // The filter runs off the main thread; await polls until the effect bitmap both exists and
        // is the one on screen.
        Host.await(() -> editor.effectBitmap != null && shown(editor) == editor.effectBitmap);
        assertEquals(9, editor.effectIndex);
        assertEquals(editor.baseBitmap.getWidth(), editor.effectBitmap.getWidth());
    }

    @Test
    public void bokehBlendsAnOverlayAndNoneRestoresThePhoto() throws Exception {
        WomanPhotoEditorActivity editor = Host.openEditor(300, 200, PHOTO);
        editor.findViewById(R.id.bokeh).performClick();
        RecyclerView overlays = editor.findViewById(R.id.my_recycler_effect);
        assertEquals(3, overlays.getAdapter().getItemCount());
        // Position 2 of the overlay row maps to this asset, which the colour check below relies
        // on.
        assertEquals("assets://bokeh/overlay_pic2.jpg", WomanPhotoEditorActivity.bokehPaths.get(2));

        Host.tapItem(overlays, 2, R.id.flGridRowCell);
        Host.await(() -> editor.displayBitmap != null && shown(editor) == editor.displayBitmap);
        // The teal overlay (JPEG, so near 0x00897B) was the one handed to the blend.
        assertEquals(0x89, Color.green(editor.bokehBitmap.getPixel(5, 5)), 3);
        // The blended result is a new bitmap, not the base photo.
        assertNotSame(editor.baseBitmap, shown(editor));

        Host.tapItem(overlays, 0, R.id.flGridRowCell);
        // Choosing entry 0 puts back the very base bitmap object, with no blend and no copy.
        assertSame(editor.baseBitmap, shown(editor));
    }

    @Test
    public void stickersAreAddedSelectedBroughtToFrontAndDeleted() throws Exception {
        WomanPhotoEditorActivity editor = Host.openEditor(300, 200, PHOTO);
        ViewGroup root = editor.findViewById(R.id.rl_content_root);
        editor.findViewById(R.id.sticker).performClick();
        RecyclerView stickers = editor.findViewById(R.id.my_recycler_sticker);
        assertEquals(3, stickers.getAdapter().getItemCount());
        Host.tapItem(stickers, 0, R.id.flGridRowCell);
        Host.tapItem(stickers, 2, R.id.flGridRowCell);
        Host.idle(Duration.ofMillis(100));
        StickerView red = (StickerView) root.getChildAt(0);
        StickerView blue = (StickerView) root.getChildAt(1);
        // Pixel (64, 64) of the first sticker's bitmap is its solid colour, telling it apart from
        // the second one.
        assertEquals(0xFFE53935, red.getBitmap().getPixel(64, 64));

        // Both sit centred with the blue one on top: drag it aside, then the red one can be touched.
        float cx = root.getWidth() / 2f, cy = root.getHeight() / 2f;
        touch(root, MotionEvent.ACTION_DOWN, cx, cy);
        touch(root, MotionEvent.ACTION_MOVE, cx + 120, cy);
        touch(root, MotionEvent.ACTION_UP, cx + 120, cy);
        touch(root, MotionEvent.ACTION_DOWN, cx, cy);
        touch(root, MotionEvent.ACTION_UP, cx, cy);
        // A down and up with no move selects the sticker under the finger and publishes its bitmap
        // through the static MediaUtils.selectedStickerBitmap.
        assertSame(red.getBitmap(), MediaUtils.selectedStickerBitmap);

        // The delete handle sits on the top-left corner of the selected sticker.
        float half = Math.min(root.getWidth(), root.getHeight()) / 4f;
        // This point lies a quarter of the shorter side up and left of the centre, where the red
        // sticker still sits after the blue one was dragged away; touching its corner handle
        // removes it at once on ACTION_DOWN.
        touch(root, MotionEvent.ACTION_DOWN, cx - half, cy - half);
        assertEquals(1, root.getChildCount());
        // Only the red sticker goes; the blue one remains as the sole child.
        assertSame(blue, root.getChildAt(0));
    }

    @Test
    public void textScreenReturnsTextFontAndColourShownOnThePhoto() throws Exception {
        WomanPhotoEditorActivity editor = Host.openEditor(300, 200, PHOTO);
        editor.findViewById(R.id.text).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The text screen is opened for a result, and the result is later fed back under this same
        // request.
        assertEquals(22, request.requestCode);
        EditTextActivity textScreen = (EditTextActivity) Host.start(request.intent);

        ((EditText) textScreen.findViewById(R.id.etText)).setText("Hello");
        RecyclerView fonts = textScreen.findViewById(R.id.rvFonts);
        // Tapping font cell 1 must set selectedFontIndex, and the font returned below must be
        // fonts[1].
        Host.tapItem(fonts, 1, R.id.card_view);
        assertEquals(1, textScreen.selectedFontIndex);
        ((ViewGroup) textScreen.findViewById(R.id.colorRow)).getChildAt(2).performClick();
        textScreen.findViewById(R.id.btnDone).performClick();
        Intent result = shadowOf(textScreen).getResultIntent();
        assertEquals("Hello", result.getStringExtra("text"));
        assertEquals(textScreen.fonts[1], result.getStringExtra("font"));
        assertEquals(0xFFFF4040, result.getIntExtra("color", 0));

        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
        // The returned text becomes a TextStickerView in the content layout, and its first child
        // is the TextView carrying the text and colour.
        TextStickerView label = (TextStickerView) ((ViewGroup) editor.findViewById(R.id.rl_content_root)).getChildAt(0);
        TextView text = (TextView) ((ViewGroup) label).getChildAt(0);
        assertEquals("Hello", text.getText().toString());
        assertEquals(0xFFFF4040, text.getCurrentTextColor());
    }

    @Test
    public void backKeyBackButtonAndAPhotoWithNoPathLeaveForHome() throws Exception {
        WomanPhotoEditorActivity editor = Host.openEditor(300, 200, PHOTO);
        editor.findViewById(R.id.btnBack).performClick();
        PreviewJobsTest.assertHomeStarted(editor);
        // A second editor opened with a plain intent still loads, because MediaUtils.currentUri is
        // still set from openEditor.
        WomanPhotoEditorActivity again = (WomanPhotoEditorActivity) Host.start(new Intent(Host.context(), WomanPhotoEditorActivity.class));
        again.onBackPressed();
        PreviewJobsTest.assertHomeStarted(again);

        // With no photo to open, the editor leaves for home at once.
        MediaUtils.currentUri = null;
        // create() alone is enough: with currentUri null the editor starts home during creation.
        PreviewJobsTest.assertHomeStarted(Robolectric.buildActivity(WomanPhotoEditorActivity.class).create().get());
    }

    @Test
    public void saveWritesPhotoWithStickersToMediaStoreAndOpensThePreview() throws Exception {
        WomanPhotoEditorActivity editor = Host.openEditor(300, 200, PHOTO);
        pickHairstyle(editor);
        // With the app folder gone the file can't be written: the editor says so and stays.
        assertTrue(new File(MediaUtils.currentPath).delete());
        editor.findViewById(R.id.btnSave).performClick();
        // Saving shows a progress dialog while it works in the background; the test waits for the
        // dialog to close.
        Host.await(() -> !editor.progressDialog.isShowing());
        assertEquals("Try Again to save Your Image!", ShadowToast.getTextOfLatestToast());
        // A failed save starts nothing and leaves the editor in front.
        assertNull(shadowOf(editor).getNextStartedActivity());

        assertTrue(new File(MediaUtils.currentPath).mkdir());
        editor.findViewById(R.id.btnSave).performClick();
        Host.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals(WomanPhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        String path = preview.getStringExtra("imagePath");
        // Saved files are named MHSC- followed by digits, in the app folder.
        assertTrue(new File(path).getName().matches("MHSC-\\d+\\.png"));
        assertEquals(MediaUtils.currentPath, new File(path).getParent());

        Bitmap saved = BitmapFactory.decodeFile(path);
        // The output is sized to the editor's canvas width rather than the source photo.
        assertEquals(editor.canvasWidth, saved.getWidth());
        assertEquals(PHOTO, saved.getPixel(2, 2));
        // The hairstyle is composited at the centre of the saved image, while a corner keeps the
        // photo colour.
        assertEquals(HAIR, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        try (Cursor row = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "_data = ?", new String[]{path}, null)) {
            // Exactly one MediaStore row must point at the saved path, so a duplicate insert would
            // fail this check.
            assertEquals(1, row.getCount());
        }
    }
}
