package pe.talrolor.womanhairstylephotoeditor.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;

/** Black-on-white pencil sketch made from edge detection. */
public class SketchFilter extends GPUImageSketchFilter {
    public SketchFilter(Context context) {
        // Edge strength and texel size use the filter's own defaults.
        super();
    }
}
