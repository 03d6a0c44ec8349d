/*
 * Preset GPUImage hue filter that turns every colour a fixed 90 degrees around the colour wheel.
 */
package pe.talrolor.womanhairstylephotoeditor.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

/** Rotates hue by 90 degrees. */
public class HueFilter extends GPUImageHueFilter {
    public HueFilter(Context context) {
        super(90f);
    }
}
