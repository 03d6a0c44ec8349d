package pe.talrolor.womanhairstylephotoeditor.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/** White balance at 9000 K; values above 5000 shift towards orange. */
public class WarmthFilter extends GPUImageWhiteBalanceFilter {
    public WarmthFilter(Context context) {
        // The second argument is tint; 0 adds no green–magenta shift.
        super(9000f, 0f);
    }
}
