/*
 * Shows one thumbnail per GPUImage filter by running the same frame-grid drawable through that
 * filter when the row is bound, and reports taps to WomanPhotoEditorActivity.onEffectSelected with
 * the row position. All rows share a single GPUImage instance: each bind sets the filter, then the
 * image, then reads the result, so those steps must stay in that order. The context is a static
 * field so that the static holder's click listener can reach the activity; building another
 * adapter changes it for every holder.
 */
package pe.talrolor.womanhairstylephotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import com.nostra13.universalimageloader.core.ImageLoader;

public class GpuFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static Context context;
    ImageLoader imageLoader;
    ArrayList<GPUImageFilter> filters;
    GPUImage gpuImage;

    public GpuFilterAdapter(ImageLoader imageLoader, Context c, ArrayList<GPUImageFilter> filters) {
        context = c;
        this.imageLoader = imageLoader;
        this.filters = filters;
        gpuImage = new GPUImage(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.thumb_custom_row, parent, false);
        GpuFilterHolder holder = new GpuFilterHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GpuFilterHolder mHolder = (GpuFilterHolder) holder;
        Bitmap image = imageLoader.loadImageSync("drawable://" + R.drawable.framegrid);
        int width = (MediaUtils.getScreenWidth(context) / 5) - MediaUtils.dpToPx(6);
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(width, width);
        parms.setMargins(3, 3, 3, 3);
        mHolder.cellLayout.setLayoutParams(parms);
        gpuImage.setFilter(filters.get(position));
        gpuImage.setImage(image);
        // Filtering is redone each time a row is bound, including when it scrolls back into view.
        Bitmap newimage = gpuImage.getBitmapWithFilterApplied();
        mHolder.thumbImage.setImageBitmap(newimage);
    }


    @Override
    public int getItemCount() {
        return filters.size();
    }


    public static class GpuFilterHolder extends RecyclerView.ViewHolder {
        ImageView thumbImage;
        FrameLayout cellLayout;

        public GpuFilterHolder(View itemView) {
            super(itemView);
            cellLayout = (FrameLayout) itemView.findViewById(R.id.flGridRowCell);

            thumbImage = (ImageView) itemView.findViewById(R.id.mcThummb);
            cellLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((WomanPhotoEditorActivity) context).onEffectSelected(getAdapterPosition());
                }
            });
        }
    }
}
