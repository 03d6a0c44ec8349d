package pe.talrolor.womanhairstylephotoeditor.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/** Darkened corners with GPUImage's default centre and radius. */
public class VignetteFilter extends GPUImageVignetteFilter {
    public VignetteFilter(Context context) {
        // Centre, colour and start/end radii use the filter's defaults.
        super();
    }
}
