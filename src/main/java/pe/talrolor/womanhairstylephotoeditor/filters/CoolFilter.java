package pe.talrolor.womanhairstylephotoeditor.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/** White balance at 4000 K; values below 5000 shift towards blue. */
public class CoolFilter extends GPUImageWhiteBalanceFilter {
    public CoolFilter(Context context) {
        // The second argument is tint; 0 adds no green–magenta shift.
        super(4000f, 0f);
    }
}
