/*
 * Lists one card per font name, each showing a fixed sample phrase rendered through
 * MobTextView.applyFont, and reports taps to EditTextActivity. The context must be that activity
 * because onClick casts it. Each card carries its holder as a tag, so the single shared listener
 * can read the tapped row's current adapter position.
 */
package pe.talrolor.womanhairstylephotoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import pe.talrolor.womanhairstylephotoeditor.view.MobTextView;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    String[] fonts;

    public FontAdapter(Context ctx, String[] fontNames) {
        this.context = ctx;
        this.fonts = fontNames;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.font_type, parent, false);
        FontHolder fontHolder = new FontHolder(inflate);
        fontHolder.fontText = (MobTextView) inflate.findViewById(R.id.txtFonts);
        fontHolder.fontCard = (CardView) inflate.findViewById(R.id.card_view);
        return fontHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontHolder mHolder = (FontHolder) holder;
        mHolder.fontText.applyFont(context, this.fonts[position]);
        mHolder.fontText.setText("Sample Text");
        mHolder.fontCard.setTag(holder);
        mHolder.fontCard.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list rather than a crash.
        return this.fonts != null ? this.fonts.length : 0;
    }

    public void onClick(View v) {
        // The index is first stored in the activity's selectedFontIndex and then passed to
        // onFontSelected, so both hold the same value.
        FontHolder mHolder = (FontHolder) v.getTag();
        ((EditTextActivity) context).selectedFontIndex = mHolder.getAdapterPosition();
        ((EditTextActivity) this.context).onFontSelected(mHolder.getAdapterPosition());
    }

    public static class FontHolder extends RecyclerView.ViewHolder {
        public CardView fontCard;
        public MobTextView fontText;

        public FontHolder(View v) {
            super(v);
        }
    }
}
