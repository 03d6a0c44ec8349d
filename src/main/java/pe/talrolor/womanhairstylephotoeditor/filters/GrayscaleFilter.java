/*
 * Wraps GPUImage's grayscale filter, which replaces each pixel's colour with its luminance and has
 * no settings.
 */
package pe.talrolor.womanhairstylephotoeditor.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/** Converts the image to grey. */
public class GrayscaleFilter extends GPUImageGrayscaleFilter {
    public GrayscaleFilter(Context context) {
        super();
    }
}
