/*
 * Collects a piece of text plus a typeface and colour choice, and hands them back to the calling
 * activity as a result. onCreate lists the asset fonts, shows them in a horizontal list, previews
 * the first one and builds the colour swatches. selectedFontIndex and selectedColor are the shared
 * state: swatch taps and onFontSelected update them, and onDone reads them. Back cancels with no
 * data, while Done finishes only once the text has a non-blank character.
 */
package pe.talrolor.womanhairstylephotoeditor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

/**
 * Text screen: the user types a text, picks a font from assets/fonts and a colour, and Done
 * returns "text", "font" and "color" to the editor.
 */
public class EditTextActivity extends AppCompatActivity {
    /**
     * Index into fonts. It stays 0 when there are no fonts, and onDone then does not read it.
     */
    public int selectedFontIndex = 0;
    /**
     * Starts white, the same as the first swatch, and is applied to the preview before any tap.
     */
    public int selectedColor = Color.WHITE;
    /**
     * Each entry is parsed with Color.parseColor when the swatches are built and again on each
     * tap, so every entry must be a valid #RRGGBB string.
     */
    String[] colors = new String[]{"#FFFFFF", "#000000", "#FF4040", "#FFB90F", "#71C671", "#4876FF", "#D02090", "#FF8000", "#00EEEE", "#8D4A43"};
    String[] fonts;
    EditText editText;
    RecyclerView fontRecycler;
    LinearLayout colorRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        this.editText = (EditText) findViewById(R.id.etText);
        this.fontRecycler = (RecyclerView) findViewById(R.id.rvFonts);
        this.colorRow = (LinearLayout) findViewById(R.id.colorRow);
        try {
            // The names come back relative to "fonts", so the path is rebuilt later as "fonts/" +
            // name.
            this.fonts = getAssets().list("fonts");
        } catch (IOException e) {
            // On failure the array is empty, so the length checks below treat the screen as having
            // no fonts.
            this.fonts = new String[0];
        }
        this.fontRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.fontRecycler.setAdapter(new FontAdapter(this, this.fonts));
        this.editText.setTextColor(this.selectedColor);
        // onFontSelected indexes fonts directly, so calling it with an empty array would throw
        // ArrayIndexOutOfBoundsException.
        if (this.fonts.length > 0) {
            onFontSelected(0);
        }
        buildColorRow();

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No intent is set, so the caller gets RESULT_CANCELED with null data.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
    }

    /** Adds one small square per entry of colors; a tap selects that colour. */
    private void buildColorRow() {
        // 36 dp converted to pixels. At density 2.0, size is 72 px and margin is 72 / 6 = 12 px.
        int size = Math.round(36 * getResources().getDisplayMetrics().density);
        int margin = size / 6;
        // The string is final so each swatch's click listener captures its own colour.
        for (final String colour : this.colors) {
            GradientDrawable square = new GradientDrawable();
            square.setColor(Color.parseColor(colour));
            // A 2 px grey outline keeps each square visible whatever its fill.
            square.setStroke(2, Color.GRAY);
            View swatch = new View(this);
            swatch.setBackground(square);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = Color.parseColor(colour);
                    editText.setTextColor(selectedColor);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            this.colorRow.addView(swatch, params);
        }
    }

    /** Shows the font at index in the preview. */
    public void onFontSelected(int index) {
        this.selectedFontIndex = index;
        // createFromAsset throws a RuntimeException if the file cannot be read as a font, and
        // nothing here catches it.
        this.editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + this.fonts[index]));
    }

    /** Returns the text, font file name (null without fonts) and colour, unless the text is blank. */
    void onDone() {
        String text = this.editText.getText().toString();
        // trim is used only for the check. The untrimmed text is what gets returned, so leading
        // and trailing spaces survive.
        if (text.trim().isEmpty()) {
            Toast.makeText(this, "Enter some text!", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean hasFont = this.fonts.length > 0;
        Intent intent = new Intent();
        intent.putExtra("text", text);
        // This is the bare file name, without the "fonts/" prefix that onFontSelected adds.
        intent.putExtra("font", hasFont ? this.fonts[this.selectedFontIndex] : null);
        // Sent as a packed ARGB int, not as the "#RRGGBB" string.
        intent.putExtra("color", this.selectedColor);
        setResult(RESULT_OK, intent);
        finish();
    }
}
