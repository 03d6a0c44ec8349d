/*
 * A full-size View that draws one bitmap through a Matrix holding its scale, rotation and
 * position. setBitmap stores the bitmap and fits it once the view has a size, and onSizeChanged
 * retries when the bitmap arrives before layout. In edit mode, onDraw outlines the mapped corners
 * and draws a delete handle at the top-left corner and a resize handle at the bottom-right.
 * onTouchEvent tests the delete handle, then the resize handle, then the body. It then tracks a
 * drag or a scale-and-rotate gesture in mode until the finger lifts, and reports deletion,
 * selection and bringing to front through the listener.
 */
package pe.talrolor.womanhairstylephotoeditor.widget.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;

/**
 * Full-size overlay that draws one bitmap through a matrix. The body is dragged to move it; the
 * bottom-right handle scales and rotates it around its centre, the top-left handle deletes it.
 */
public class StickerView extends View {
    /**
     * The gesture in progress: chosen at ACTION_DOWN, applied during ACTION_MOVE and cleared at
     * ACTION_UP or ACTION_CANCEL.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_RESIZE = 2;

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused buffer of four x,y pairs filled by updateCorners. Indices 0–1 are the top-left corner
     * (delete) and 4–5 the bottom-right corner (resize).
     */
    private final float[] corners = new float[8];
    private final Path borderPath = new Path();
    /**
     * 12 dp. isNear accepts touches within 1.5 times this, which is 18 dp.
     */
    private final float handleRadius;

    private Bitmap bitmap;
    private boolean inEdit;
    /**
     * True once the matrix has been fitted to a view with a non-zero size. setBitmap clears it so
     * a new bitmap gets fitted again.
     */
    private boolean placed;
    private int mode = MODE_NONE;
    /**
     * lastX/lastY hold the previous drag point. lastDist/lastAngle hold the distance and angle in
     * degrees from the sticker's centre to the finger at the previous resize step.
     */
    private float lastX, lastY, lastDist, lastAngle;
    private StickerOperationListener listener;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        deletePaint.setColor(Color.RED);
        resizePaint.setColor(Color.BLUE);
        crossPaint.setColor(Color.WHITE);
        crossPaint.setStrokeWidth(2 * density);
        crossPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // If the view has no size yet, placeBitmap returns early and onSizeChanged fits the bitmap
        // later.
        placed = false;
        placeBitmap();
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener listener) {
        this.listener = listener;
    }

    /** Tints the bitmap with the given colour, e.g. "#FF8000"; transparent pixels stay clear. */
    public void setFilter(String colour) {
        // MULTIPLY multiplies each channel by the tint, so a white pixel under "#FF8000" becomes
        // #FF8000. Passing null removes the tint. parseColor throws for a malformed string.
        paint.setColorFilter(colour == null ? null
                : new PorterDuffColorFilter(Color.parseColor(colour), PorterDuff.Mode.MULTIPLY));
        invalidate();
    }

    /** Centres the bitmap, scaled to about half of the view's smaller side. */
    private void placeBitmap() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int bw = bitmap.getWidth(), bh = bitmap.getHeight();
        // For a 1080×1920 view and a 400×200 bitmap, scale is 540 / 400 = 1.35 and the drawn size
        // is 540×270, translated to (270, 825). max(1, …) avoids dividing by zero for an empty
        // bitmap.
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(1, Math.max(bw, bh));
        // The reset discards any earlier drag, scale or rotation.
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bw * scale) / 2f, (getHeight() - bh * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Fits only when not yet placed, so a later size change keeps the user's transform.
        if (!placed) {
            placeBitmap();
        }
    }

    /** Maps the bitmap corners (top-left, top-right, bottom-right, bottom-left) to view space. */
    private void updateCorners() {
        // Assumes bitmap is non-null. Each caller checks that first.
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] src = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(corners, src);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        // The bitmap is drawn whatever the state. The outline and handles appear only in edit
        // mode.
        canvas.drawBitmap(bitmap, matrix, paint);
        if (!inEdit) {
            return;
        }
        updateCorners();
        borderPath.reset();
        borderPath.moveTo(corners[0], corners[1]);
        // Joins the corners in order. Under rotation the outline rotates with the bitmap.
        for (int i = 2; i < 8; i += 2) {
            borderPath.lineTo(corners[i], corners[i + 1]);
        }
        borderPath.close();
        canvas.drawPath(borderPath, borderPaint);
        // Each cross arm reaches 0.45 of the handle radius from the corner, both ways.
        float c = handleRadius * 0.45f;
        canvas.drawCircle(corners[0], corners[1], handleRadius, deletePaint);
        canvas.drawLine(corners[0] - c, corners[1] - c, corners[0] + c, corners[1] + c, crossPaint);
        canvas.drawLine(corners[0] - c, corners[1] + c, corners[0] + c, corners[1] - c, crossPaint);
        // The resize handle is a blue circle with a white dot at 0.4 of the radius.
        canvas.drawCircle(corners[4], corners[5], handleRadius, resizePaint);
        canvas.drawCircle(corners[4], corners[5], handleRadius * 0.4f, crossPaint);
    }

    private boolean isNear(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    /** Maps the point through the inverse matrix and tests it against the bitmap bounds. */
    private boolean isInBitmap(float x, float y) {
        // A matrix that cannot be inverted counts as a miss.
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    private float[] centre() {
        // Maps the bitmap's middle to view space. Scaling and rotating pivot on it, so it stays
        // fixed during a resize.
        float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        return c;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // With no bitmap, returning false lets touches pass to whatever lies below.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // onDraw refreshes the corners only in edit mode, so they are recomputed here from
                // the current matrix.
                updateCorners();
                // Delete is tested before resize, so when the two handles overlap on a tiny
                // sticker, delete wins. The view does not remove itself; the listener has to do
                // that.
                if (inEdit && isNear(x, y, corners[0], corners[1])) {
                    mode = MODE_NONE;
                    if (listener != null) {
                        listener.onDelete();
                    }
                    return true;
                }
                if (inEdit && isNear(x, y, corners[4], corners[5])) {
                    float[] c = centre();
                    mode = MODE_RESIZE;
                    // Records the starting distance and angle. Each move step applies their ratio
                    // and difference.
                    lastDist = (float) Math.hypot(x - c[0], y - c[1]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
                    return true;
                }
                // Because the view fills its parent, returning false outside the bitmap lets the
                // touch reach views beneath.
                if (!isInBitmap(x, y)) {
                    mode = MODE_NONE;
                    return false;
                }
                mode = MODE_DRAG;
                lastX = x;
                lastY = y;
                if (listener != null) {
                    // Every body touch brings the sticker to the front, but onSelect fires only
                    // when it is not already in edit mode.
                    listener.onBringToFront(this);
                    if (!inEdit) {
                        listener.onSelect(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // The offset from the previous point makes the move incremental.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == MODE_RESIZE) {
                    float[] c = centre();
                    float dist = (float) Math.hypot(x - c[0], y - c[1]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
                    // Example: lastDist 100 and dist 120 give scale 1.2, and an angle going from
                    // 30 to 45 rotates by 15°. A zero distance leaves the scale at 1.
                    float scale = lastDist > 0 && dist > 0 ? dist / lastDist : 1f;
                    // Stop shrinking once the sticker is about as small as its handles.
                    if (scale < 1f && matrix.mapRadius(Math.max(bitmap.getWidth(), bitmap.getHeight())) * scale < handleRadius * 3) {
                        scale = 1f;
                    }
                    matrix.postScale(scale, scale, c[0], c[1]);
                    matrix.postRotate(angle - lastAngle, c[0], c[1]);
                    lastDist = dist;
                    lastAngle = angle;
                    invalidate();
                }
                // Consumed only while a gesture is active. getX and getY read the first pointer
                // only.
                return mode != MODE_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports the touch as handled only if a gesture was running.
                boolean handled = mode != MODE_NONE;
                mode = MODE_NONE;
                return handled;
            default:
                // Other actions, such as a second finger going down, are consumed only during a
                // gesture.
                return mode != MODE_NONE;
        }
    }

    /** Callbacks for the delete handle and for touches on the sticker body. */
    public interface StickerOperationListener {
        void onDelete();

        void onSelect(StickerView stickerView);

        void onBringToFront(StickerView stickerView);
    }
}
