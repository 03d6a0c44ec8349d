/*
 * Static helpers for pixel math, memory-bounded bitmap decoding, connectivity checks and keeping
 * the system media index in step with files that are written or removed. decodeSampledBitmap
 * depends on calculateInSampleSize to pick a power-of-two downscale from bounds read in a first
 * pass. The media-store methods update the index directly on API 20 and above, and on older
 * versions fall back to a scanner broadcast. The four public static fields are mutable,
 * unsynchronized globals, and none of these methods reads or writes them.
 */
package pe.talrolor.womanhairstylephotoeditor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class MediaUtils {
    public static String currentPath;
    public static Bitmap selectedStickerBitmap = null;
    public static Bitmap thumbnail = null;
    public static Uri currentUri = null;

    /**
     * Uses system resources rather than a context, and the cast truncates; for example, 6 dp at
     * density 2.75 gives 16.5, which becomes 16 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Doubles the factor while both halved dimensions still exceed the request. For example,
     * 4000x3000 with a 500x500 request gives 2, then 4, and stops because 500 is not greater than
     * 500. That decodes at 1000x750, never below the request. The result is always a power of two
     * and is 1 when the image already fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels and returns
        // null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Without resetting this flag, the second decode would also return only bounds and no
        // bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider that is registered for the app, or
            // FileProvider throws.
            return FileProvider.getUriForFile(context, "pe.talrolor.womanhairstylephotoeditor.provider", file);
        }
        return Uri.fromFile(file);
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            // Only an active Wi-Fi or mobile network counts, so any other active network type
            // reports false.
            if (activeNetworkInfo != null && (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI || activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static void removeFromMediaStore(Context context, File file, String mimeType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (mimeType.equals("video/*")) {
                context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
                return;
            } else {
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data= ?", new String[]{file.getAbsolutePath()});
                return;
            }
        }
        // Older versions ask the scanner to rescan the path so it notices the file is gone.
        Intent scanIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE") : new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(file));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            scanIntent.setData(Uri.fromFile(file));
        }
        context.sendBroadcast(scanIntent);
    }

    public static void insertIntoMediaStore(Context context, File newFile, String mimeType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            if (mimeType.equals("video/*")) {
                ContentValues content = new ContentValues();
                content.put("_data", newFile.getAbsolutePath());
                content.put("mime_type", mimeType);
                content.put("date_added", System.currentTimeMillis());
                context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, content);
                return;
            } else if (mimeType.equals("image/*")) {
                ContentValues content = new ContentValues();
                content.put("_data", newFile.getAbsolutePath());
                content.put("mime_type", mimeType);
                content.put("date_added", System.currentTimeMillis());
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);
                return;
            } else {
                return;
            }
        }
        // Older versions request a scan of the file instead, using the URI chosen by
        // getUriForFile.
        Intent scanIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE") : new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", getUriForFile(context, newFile));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            scanIntent.setData(getUriForFile(context, newFile));
        }
        context.sendBroadcast(scanIntent);
    }
}
