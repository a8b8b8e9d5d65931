/** Stand-in for the GPUImage library's false colour filter: luminance mapped between two colours. */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageFalseColorFilter extends GPUImageFilter {

    /** Black maps to firstColor and white to secondColor (components 0..1); alpha unchanged. */
    public GPUImageFalseColorFilter(float[] firstColor, float[] secondColor) {
        float[] m = new float[20];
        for (int c = 0; c < 3; c++) {
            float span = secondColor[c] - firstColor[c];
            m[c * 5] = span * LUM_R;
            m[c * 5 + 1] = span * LUM_G;
            m[c * 5 + 2] = span * LUM_B;
            m[c * 5 + 4] = firstColor[c] * 255f;
        }
        m[18] = 1f;
        matrix = new ColorMatrix(m);
    }
}
