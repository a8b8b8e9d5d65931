/** Stand-in for the GPUImage library's contrast filter: out = (in - 128) * contrast + 128. */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageContrastFilter extends GPUImageFilter {

    public GPUImageContrastFilter(float contrast) {
        float offset = 128f * (1f - contrast);
        matrix = new ColorMatrix(new float[] {
                contrast, 0f, 0f, 0f, offset,
                0f, contrast, 0f, 0f, offset,
                0f, 0f, contrast, 0f, offset,
                0f, 0f, 0f, 1f, 0f});
    }
}
