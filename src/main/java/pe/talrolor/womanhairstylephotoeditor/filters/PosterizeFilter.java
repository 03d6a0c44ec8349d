/*
 * Preset GPUImage posterize filter with a colour level setting of 6, which gives flat, banded
 * tones.
 */
package pe.talrolor.womanhairstylephotoeditor.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;

/** Reduces each channel to 6 colour levels. */
public class PosterizeFilter extends GPUImagePosterizeFilter {
    public PosterizeFilter(Context context) {
        super(6);
    }
}
