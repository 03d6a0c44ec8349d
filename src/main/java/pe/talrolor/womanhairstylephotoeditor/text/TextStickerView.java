/*
 * Combines a MobTextView and a small red round delete control in a FrameLayout that is positioned
 * only through translation. The text, font and colour setters pass straight through to the inner
 * text view. On the first layout where both it and its parent have a size, it centres itself.
 * After that, each drag sets the translation relative to where the touch began. onTouchEvent
 * returns true for every action, so the view consumes each touch sequence that starts on it.
 */
package pe.talrolor.womanhairstylephotoeditor.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import pe.talrolor.womanhairstylephotoeditor.view.MobTextView;

/**
 * Movable text label placed over the photo. Dragging moves it, touching shows the delete control
 * again, and the delete control removes the label from its parent.
 */
public class TextStickerView extends FrameLayout {
    private final MobTextView textView;
    private final TextView deleteView;
    /**
     * Set once centring is done, so later layouts, such as after a text change, do not re-centre
     * the view and undo a drag.
     */
    private boolean positioned;
    /**
     * Raw screen position at touch-down, plus the translation at that moment. A move adds the
     * finger's offset to the starting translation.
     */
    private float downX, downY, startTx, startTy;

    public TextStickerView(Context context) {
        super(context);
        // 12 dp serves as both padding and margin, so the 24 dp delete circle placed at top-start
        // is centred on the text's top-left corner.
        int pad = dp(12);
        textView = new MobTextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.setMargins(pad, pad, pad, pad);
        addView(textView, textParams);

        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        deleteView = new TextView(context);
        deleteView.setText("X");
        deleteView.setTextColor(Color.WHITE);
        deleteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setBackground(circle);
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the whole sticker, not just the control. The null check skips the
                // removal when the sticker is already detached.
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.removeView(TextStickerView.this);
                }
            }
        });
        addView(deleteView, new LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.START));
        setControlsVisibility(true);
    }

    private int dp(int value) {
        // Rounds dp to pixels, for example 12 dp at density 2.5 gives 30 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /** Applies a font file name from assets/fonts; null keeps the default font. */
    public void setFontType(String font) {
        textView.applyFont(getContext(), font);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /** Shows or hides the delete control; hidden keeps its space so the text does not jump. */
    public void setControlsVisibility(boolean visible) {
        deleteView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View parent = getParent() instanceof View ? (View) getParent() : null;
        // Centred in the parent once, the first time both have a size.
        if (!positioned && parent != null && parent.getWidth() > 0 && getWidth() > 0) {
            positioned = true;
            // left is the layout position inside the parent, so the translation moves the view's
            // left edge to the centred spot. For a parent 1080 px wide, a view 400 px wide and
            // left 0, the result is 340. max(0, …) keeps a view larger than its parent from
            // shifting past the left or top edge.
            setTranslationX(Math.max(0, (parent.getWidth() - getWidth()) / 2f - left));
            setTranslationY(Math.max(0, (parent.getHeight() - getHeight()) / 2f - top));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the translation moves the view, and view-local
                // coordinates would shift under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                startTx = getTranslationX();
                startTy = getTranslationY();
                // Nothing in this class hides the control again. Hiding it requires
                // setControlsVisibility(false) from outside.
                setControlsVisibility(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(startTx + event.getRawX() - downX);
                setTranslationY(startTy + event.getRawY() - downY);
                return true;
            // Up, cancel and every other action are consumed too, and the translation last set is
            // kept.
            default:
                return true;
        }
    }
}
