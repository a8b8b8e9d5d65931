/** Stand-in for the GPUImage library's monochrome filter: tinted luminance as a colour matrix. */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageMonochromeFilter extends GPUImageFilter {

    /** out = (1 - intensity) * in + intensity * luminance * color, per channel; alpha unchanged. */
    public GPUImageMonochromeFilter(float intensity, float[] color) {
        float[] m = new float[20];
        for (int c = 0; c < 3; c++) {
            float tint = intensity * color[c];
            m[c * 5] = tint * LUM_R;
            m[c * 5 + 1] = tint * LUM_G;
            m[c * 5 + 2] = tint * LUM_B;
            m[c * 5 + c] += 1f - intensity;
        }
        m[18] = 1f;
        matrix = new ColorMatrix(m);
    }
}
