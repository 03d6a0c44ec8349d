/*
 * Shows images named by loader URIs in square cells, loading each one asynchronously through the
 * shared ImageLoader, and reports taps to WomanPhotoEditorActivity.onBokehSelected with the row
 * position. The context is held statically so the static holder's listener can reach the activity;
 * creating another adapter changes it for every existing holder.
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

public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ImageLoader imageLoader;
    ArrayList<String> paths;
    private static Context context;

    public ThumbnailAdapter(Context ctx, ArrayList<String> bokeh, ImageLoader loader) {
        context = ctx;
        this.paths = bokeh;
        this.imageLoader = loader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.thumb_custom_row, parent, false);
        return new ThumbnailHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThumbnailHolder mHolder = (ThumbnailHolder) holder;
        // Same cell size as the filter lists, a fifth of the screen width minus 6 dp, with 3 px
        // margins around it.
        int width = (MediaUtils.getScreenWidth(context) / 5) - MediaUtils.dpToPx(6);
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(width, width);
        parms.setMargins(3, 3, 3, 3);
        mHolder.cellLayout.setLayoutParams(parms);
        // displayImage returns at once and fills the view when the load ends.
        imageLoader.displayImage(paths.get(position), mHolder.thumbImage);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (paths != null) {
            return paths.size();
        }
        return 0;
    }

    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        public FrameLayout cellLayout;
        public ImageView thumbImage;

        public ThumbnailHolder(View v) {
            super(v);
            this.thumbImage = (ImageView) v.findViewById(R.id.mcThummb);
            this.cellLayout = (FrameLayout) v.findViewById(R.id.flGridRowCell);
            // The listener is set once per holder, and the position is read at tap time, so it
            // follows whichever row the recycled holder shows now.
            this.cellLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ((WomanPhotoEditorActivity) ThumbnailAdapter.context).onBokehSelected(getAdapterPosition());
                }
            });
        }
    }
}
