/*
 * Lists sticker image paths in a RecyclerView of square cells sized to fit five across, and
 * reports the tapped sticker's path to the editor activity. The context and path list are static
 * fields, so each new adapter replaces them for every holder, including holders from an earlier
 * adapter. Each holder's click listener reads these fields at tap time and resolves the path from
 * the holder's current adapter position. The context must be a WomanPhotoEditorActivity for the
 * click cast to succeed.
 */
package pe.talrolor.womanhairstylephotoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

import com.nostra13.universalimageloader.core.ImageLoader;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static so the static holder class can reach it; it is overwritten by every constructor call.
     */
    private static Context context;
    static ArrayList<String> paths;
    ImageLoader imageLoader;

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        FrameLayout cell;
        ImageView thumb;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.cell = (FrameLayout) itemView.findViewById(R.id.flGridRowCell);
            this.thumb = (ImageView) itemView.findViewById(R.id.ivPhotoThumb);
            // Because the listener is attached once per holder and reads the position only when
            // clicked, a recycled holder reports the path of the row it currently shows.
            this.cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((WomanPhotoEditorActivity) StickerAdapter.context).onStickerPicked(StickerAdapter.paths.get(StickerViewHolder.this.getAdapterPosition()));
                }
            });
        }
    }

    public StickerAdapter(Context ctx, ArrayList<String> stickerPaths, ImageLoader loader) {
        context = ctx;
        paths = stickerPaths;
        this.imageLoader = loader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_row_st, parent, false);
        StickerViewHolder holder = new StickerViewHolder(view);
        // For example, a 1080 px screen at density 3 gives 1080 / 5 = 216, minus 18 px, for 198 px
        // square cells.
        int width = (MediaUtils.getScreenWidth(context) / 5) - MediaUtils.dpToPx(6);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, width);
        // These margins are raw pixels, 3 px on every side, not dp.
        params.setMargins(3, 3, 3, 3);
        holder.cell.setLayoutParams(params);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        this.imageLoader.displayImage(paths.get(position), holder.thumb);
        holder.cell.setTag(holder);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items.
        return paths != null ? paths.size() : 0;
    }
}
