package pe.talrolor.womanhairstylephotoeditor.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that can switch to a font file from assets/fonts.
 */
public class MobTextView extends AppCompatTextView {

    public MobTextView(Context context) {
        super(context);
    }

    public MobTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the typeface from assets/fonts/{font}. A null name or a missing font keeps the current
     * typeface.
     */
    public void applyFont(Context context, String font) {
        // Null means keep the current typeface.
        if (font == null) {
            return;
        }
        try {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + font));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
