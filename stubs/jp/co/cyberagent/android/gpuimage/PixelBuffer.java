// Stand-in for GPUImage's off-screen GPU surface (EGL pbuffer and pixel readback): there is no GPU
// (EGL) under Robolectric. The renderer and the filters still run their real frame code, whose GL
// calls do nothing here, and the picture comes back blank at the requested size. GPUImage and the
// project's filters stay the real library.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

public class PixelBuffer {
    private final int width;
    private final int height;
    private GLSurfaceView.Renderer renderer;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        // Passes a null GL object, where the real class passes its GL10.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, width, height);
    }

    public Bitmap getBitmap() {
        renderer.onDrawFrame(null);
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public void destroy() {
        renderer.onDrawFrame(null);
    }
}
