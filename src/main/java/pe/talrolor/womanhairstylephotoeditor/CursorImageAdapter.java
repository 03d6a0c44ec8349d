/*
 * Binds a MediaStore image cursor to a RecyclerView grid of square cells, two per screen width,
 * and loads each thumbnail through the image loader from a content URI built from the row's _id.
 * The adapter itself is the single click listener for every cell. Binding stores each holder as
 * its cell's tag, so onClick can recover the current position and move the shared cursor there
 * before reading the file path. Binding and clicking both reposition the same cursor, so it must
 * stay open and unchanged while the adapter is attached. A tap casts the context to MyCreation, so
 * the context must be that activity.
 */
package pe.talrolor.womanhairstylephotoeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;


@SuppressLint("DefaultLocale")
public class CursorImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    Context context;
    Cursor cursor;
    DisplayMetrics metrics;
    ImageLoader imageLoader;

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        FrameLayout cell;
        CardView cardView;
        ImageView thumb;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    public CursorImageAdapter(ImageLoader imageLoader, Context context, Cursor cursor, DisplayMetrics metrics) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.cursor = cursor;
        this.metrics = metrics;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cell, card and thumbnail views are looked up once here and kept on the holder, so
        // binding does no view searches.
        View view = LayoutInflater.from(this.context).inflate(R.layout.custom_row_image, parent, false);
        ImageViewHolder holder = new ImageViewHolder(view);
        holder.cell = (FrameLayout) view.findViewById(R.id.flGridRowCell);
        holder.cardView = (CardView) view.findViewById(R.id.card_view);
        holder.thumb = (ImageView) view.findViewById(R.id.ivPhotoThumb);
        // Half the screen width gives two cells per row; for example, 1080 px wide gives 540 x 540
        // px cells.
        int w = this.metrics.widthPixels / 2;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, w);
        holder.cell.setLayoutParams(params);
        // One listener instance serves all cells, and onClick tells them apart by the holder
        // stored in the tag.
        holder.cell.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        // The cursor has a single read position, so it must be moved to this row before any column
        // is read.
        this.cursor.moveToPosition(position);
        // For example, a row with _id "42" yields the images content URI with "/42" appended,
        // which the loader resolves through the content resolver.
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, this.cursor.getString(this.cursor.getColumnIndex("_id")));
        // Display options for the thumbnail loader
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnLoading(R.drawable.framegrid);
        builder.cacheInMemory(true);
        builder.showImageForEmptyUri(android.R.color.transparent);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        // RGB_565 stores 2 bytes per pixel instead of 4, halving thumbnail memory at the cost of
        // alpha.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        DisplayImageOptions options = builder.build();
        this.imageLoader.displayImage(uri.toString(), holder.thumb, options);
        // The tag is refreshed on every bind, so a recycled cell always points at the holder for
        // its current row.
        holder.cell.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return this.cursor.getCount();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.flGridRowCell) {
            ImageViewHolder holder = (ImageViewHolder) v.getTag();
            // getAdapterPosition reflects the holder's current position rather than the one it had
            // when last bound.
            this.cursor.moveToPosition(holder.getAdapterPosition());
            // A row whose _data path is empty shows a toast and does not navigate.
            if (this.cursor.getString(this.cursor.getColumnIndex("_data")).equalsIgnoreCase("")) {
                Toast.makeText(this.context, "image not loaded", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this.context, WomanPhotoPreviewActivity.class);
            intent.putExtra("imagePath", this.cursor.getString(this.cursor.getColumnIndex("_data")));
            this.context.startActivity(intent);
            ((MyCreation) this.context).finish();
        }
    }
}
