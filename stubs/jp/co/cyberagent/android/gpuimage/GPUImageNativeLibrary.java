// Stand-in for the GPU readback of GPUImage's native library: there is no GPU (EGL) under
// Robolectric, so nothing is drawn and the bitmap that would receive the GPU's pixels is left as
// created. GPUImage and its filters stay the real library.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageNativeLibrary {
    public static void adjustBitmap(Bitmap srcBitmap) {
    }
}
