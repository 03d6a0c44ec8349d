/*
 * Wraps GPUImage's sepia tone filter at intensity 1.0, so the sepia result fully replaces the
 * original colour.
 */
package pe.talrolor.womanhairstylephotoeditor.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/** Full-strength sepia tone. */
public class SepiaFilter extends GPUImageSepiaToneFilter {
    public SepiaFilter(Context context) {
        super(1.0f);
    }
}
