/*
 * Wraps GPUImage's colour invert filter, which replaces each channel value v with 1 minus v.
 */
package pe.talrolor.womanhairstylephotoeditor.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;

/** Inverts all colours (negative). */
public class InvertFilter extends GPUImageColorInvertFilter {
    public InvertFilter(Context context) {
        super();
    }
}
