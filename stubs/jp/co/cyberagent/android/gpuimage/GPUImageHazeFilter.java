/** Stand-in for the GPUImage library's haze filter: out = (in - distance * 255) / (1 - distance). */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageHazeFilter extends GPUImageFilter {

    /** distance must be below 1. */
    public GPUImageHazeFilter(float distance) {
        float gain = 1f / (1f - distance);
        float offset = -distance * 255f * gain;
        matrix = new ColorMatrix(new float[] {
                gain, 0f, 0f, 0f, offset,
                0f, gain, 0f, 0f, offset,
                0f, 0f, gain, 0f, offset,
                0f, 0f, 0f, 1f, 0f});
    }
}
