/** Stand-in for the GPUImage library's base filter: holds an optional ColorMatrix instead of a shader. */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

/** Base filter. A null matrix means pass-through. */
public class GPUImageFilter {

    /** Luminance weights used by the grey-based filters. */
    protected static final float LUM_R = 0.2125f, LUM_G = 0.7154f, LUM_B = 0.0721f;

    protected ColorMatrix matrix;

    /** Returns the colour matrix, or null when the filter leaves colours unchanged. */
    public ColorMatrix getColorMatrix() {
        return matrix;
    }
}
