/** Stand-in for the GPUImage library's base filter: holds an optional ColorMatrix instead of a shader. */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

/** Base filter. A null matrix means pass-through. */
public class GPUImageFilter {

    /** Luminance weights used by the grey-based filters. */
    protected static final float LUM_R = 0.2125f, LUM_G = 0.7154f, LUM_B = 0.0721f;

    protected ColorMatrix matrix;

    /** out = in * gain + shift for each colour channel (shifts on the 0..255 scale); alpha unchanged. */
    protected static ColorMatrix gainAndShift(float gain, float red, float green, float blue) {
        return new ColorMatrix(new float[] {
                gain, 0f, 0f, 0f, red,
                0f, gain, 0f, 0f, green,
                0f, 0f, gain, 0f, blue,
                0f, 0f, 0f, 1f, 0f});
    }

    /** Returns the colour matrix, or null when the filter leaves colours unchanged. */
    public ColorMatrix getColorMatrix() {
        return matrix;
    }
}
