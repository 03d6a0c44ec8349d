package pe.talrolor.womanhairstylephotoeditor.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/** Faded look: each channel becomes 0.7 * value + 0.15 (the 4th column is scaled by alpha, 1 for photos). */
public class FadeFilter extends GPUImageColorMatrixFilter {
    public FadeFilter(Context context) {
        // The first argument is intensity, 1.0 for full strength. A channel at 0 becomes 0.15 and
        // at 1 becomes 0.85.
        super(1.0f, new float[]{
                0.7f, 0f, 0f, 0.15f,
                0f, 0.7f, 0f, 0.15f,
                0f, 0f, 0.7f, 0.15f,
                0f, 0f, 0f, 1f});
    }
}
