/*
 * Shows an array of image paths as a RecyclerView grid of square cells, three per screen width,
 * each loaded through the image loader. The adapter is the click listener for every cell. Binding
 * tags each cell with its holder, so a tap looks up the holder's current position and passes it to
 * the context's returnPickedImage. That cast requires the context to be a WomanPhotoActivity. A
 * null array is treated as an empty grid.
 */
package pe.talrolor.womanhairstylephotoeditor;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;


public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    DisplayMetrics metrics;
    ImageLoader imageLoader;
    String[] paths;

    public static class PhotoGridViewHolder extends RecyclerView.ViewHolder {
        FrameLayout cell;
        ImageView thumb;

        public PhotoGridViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused across rebinds.
            this.cell = (FrameLayout) itemView.findViewById(R.id.flGridRowCell);
            this.thumb = (ImageView) itemView.findViewById(R.id.ivPhotoThumb);
        }
    }

    public PhotoGridAdapter(Context context, String[] paths, ImageLoader imageLoader, DisplayMetrics metrics) {
        this.context = context;
        this.paths = paths;
        this.imageLoader = imageLoader;
        this.metrics = metrics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.custom_row_st, parent, false);
        PhotoGridViewHolder holder = new PhotoGridViewHolder(view);
        // A third of the screen width; for example, 1080 px gives 360 x 360 px cells.
        int w = this.metrics.widthPixels / 3;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, w);
        holder.cell.setLayoutParams(params);
        holder.cell.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoGridViewHolder holder = (PhotoGridViewHolder) viewHolder;
        // Each path is handed to the loader as its URI string, and the position must be within the
        // array.
        this.imageLoader.displayImage(this.paths[position], holder.thumb);
        // The tag links the cell back to its holder for the shared click handler.
        holder.cell.setTag(holder);
    }

    @Override
    public int getItemCount() {
        // A null array yields zero items, so the grid shows nothing instead of failing.
        if (this.paths != null) {
            return this.paths.length;
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // The holder comes from the tag set during binding, and its current adapter position
        // identifies the picked image.
        PhotoGridViewHolder holder = (PhotoGridViewHolder) v.getTag();
        ((WomanPhotoActivity) this.context).returnPickedImage(holder.getAdapterPosition());
    }
}
