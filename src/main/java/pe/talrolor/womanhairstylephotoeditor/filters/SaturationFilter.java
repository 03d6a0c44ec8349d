/*
 * Preset GPUImage saturation filter at 1.8, which pushes each pixel further away from its grey
 * luminance.
 */
package pe.talrolor.womanhairstylephotoeditor.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/** Raises saturation to 1.8 (1.0 is unchanged). */
public class SaturationFilter extends GPUImageSaturationFilter {
    public SaturationFilter(Context context) {
        super(1.8f);
    }
}
