/*
 * Binds one circular card per row, with MediaUtils.selectedStickerBitmap as the image and a colour
 * string from the activity's filterColors array as the tint, and passes taps to
 * WomanPhotoEditorActivity.applyFilterColor. The constructor's context must be that activity,
 * because both binding and clicking cast it. The adapter itself is the one listener for every
 * card, and each card carries its holder as a tag so onClick can find the tapped row.
 */
package pe.talrolor.womanhairstylephotoeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows 30 round color swatches made by tinting the selected sticker's bitmap. Taps report the
 * adapter position.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;

    public FilterAdapter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.filter_row, parent, false);
        FilterHolder filterHolder = new FilterHolder(inflate);
        filterHolder.filterImage = (ImageView) inflate.findViewById(R.id.ivframe);
        filterHolder.filterCard = (CardView) inflate.findViewById(R.id.framelayout);
        return filterHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterHolder mHolder = (FilterHolder) holder;
        // The card keeps a reference to its own holder, which onClick reads to find the row the
        // card currently shows.
        mHolder.filterCard.setTag(holder);
        mHolder.filterCard.setOnClickListener(this);
        // Cell side is a fifth of the screen width less 6 dp. On a 1080 px screen where 6 dp is 18
        // px, that is 216 - 18 = 198 px, plus 3 px margins on each side.
        int width = (MediaUtils.getScreenWidth(context) / 5) - MediaUtils.dpToPx(6);
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(width, width);
        parms.setMargins(3, 3, 3, 3);
        mHolder.filterCard.setLayoutParams(parms);
        // A radius of half the side turns the square card into a circle, 99 px for a 198 px cell.
        mHolder.filterCard.setRadius(width / 2);
        mHolder.filterImage.setImageBitmap(MediaUtils.selectedStickerBitmap);
        // MULTIPLY tints the bitmap but keeps its shading: white pixels take the swatch colour and
        // black stays black. position indexes filterColors directly.
        mHolder.filterImage.setColorFilter(Color.parseColor(((WomanPhotoEditorActivity) context).filterColors[position]), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public int getItemCount() {
        return 30;
    }

    public void onClick(View v) {
        FilterHolder mHolder = (FilterHolder) v.getTag();
        ((WomanPhotoEditorActivity) this.context).applyFilterColor(mHolder.getAdapterPosition());
    }

    public static class FilterHolder extends RecyclerView.ViewHolder {
        public CardView filterCard;
        public ImageView filterImage;

        public FilterHolder(View v) {
            super(v);
        }
    }
}
