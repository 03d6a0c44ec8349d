/*
 * Preset GPUImage contrast filter that pushes colours away from mid-grey by a factor of 1.6.
 */
package pe.talrolor.womanhairstylephotoeditor.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/** Raises contrast to 1.6 (1.0 is unchanged). */
public class ContrastFilter extends GPUImageContrastFilter {
    public ContrastFilter(Context context) {
        super(1.6f);
    }
}
