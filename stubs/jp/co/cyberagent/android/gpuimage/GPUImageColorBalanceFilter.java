/** Stand-in for the GPUImage library's colour balance filter: midtone shifts as channel offsets. */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageColorBalanceFilter extends GPUImageFilter {

    public GPUImageColorBalanceFilter() {
    }

    /** Shifts red, green and blue by rgb[i] * 255. */
    public void setMidtones(float[] rgb) {
        matrix = new ColorMatrix(new float[] {
                1f, 0f, 0f, 0f, rgb[0] * 255f,
                0f, 1f, 0f, 0f, rgb[1] * 255f,
                0f, 0f, 1f, 0f, rgb[2] * 255f,
                0f, 0f, 0f, 1f, 0f});
    }
}
