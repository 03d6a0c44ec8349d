/*
 * Preset GPUImage brightness filter that adds a fixed 0.2 to each colour channel.
 */
package pe.talrolor.womanhairstylephotoeditor.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/** Brightens the image by 0.2 (range -1 to 1). */
public class BrightnessFilter extends GPUImageBrightnessFilter {
    public BrightnessFilter(Context context) {
        super(0.2f);
    }
}
