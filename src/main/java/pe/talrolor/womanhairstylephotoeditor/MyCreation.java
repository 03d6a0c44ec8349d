/*
 * Queries MediaStore for images whose path starts with MediaUtils.currentPath and gives the open
 * cursor to CursorImageAdapter in a two-column grid. When nothing matches, the grid is hidden and
 * an empty message is shown instead. The cursor is kept in a field for the activity's lifetime
 * because the adapter is handed it, and onDestroy closes it. initImageLoader runs first because
 * the same ImageLoader instance is passed to the adapter.
 */
package pe.talrolor.womanhairstylephotoeditor;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Two-column grid of the images this app saved under MediaUtils.currentPath, newest first.
 * Tapping one opens WomanPhotoPreviewActivity through CursorImageAdapter.
 */
public class MyCreation extends AppCompatActivity {
    ImageLoader imageLoader;
    /**
     * Stays open while the grid is shown and is closed only in onDestroy.
     */
    Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // The ImageLoader singleton has to be configured before it is handed to the adapter.
        initImageLoader();

        Button backButton = (Button) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The folder is passed as a selection argument rather than concatenated into the SQL.
        cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "_data"}, "_data like ?",
                new String[]{MediaUtils.currentPath + "/%"}, "date_added DESC");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        TextView emptyText = (TextView) findViewById(R.id.txtEmpty);
        // query can return null, and a null or zero-row cursor shows the empty text. A non-null
        // empty cursor is still closed later in onDestroy.
        if (cursor == null || cursor.getCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        // getMetrics fills this object in place with the display size, which the adapter receives.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new CursorImageAdapter(imageLoader, this, cursor, metrics));
    }

    /**
     * Turns on memory and disk caching and decodes with RGB_565, which uses 2 bytes per pixel
     * instead of 4 for ARGB_8888.
     */
    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(options)
                .build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a failed query. Setting the field to null prevents a second close
        // or reuse after closing.
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        super.onDestroy();
    }
}
