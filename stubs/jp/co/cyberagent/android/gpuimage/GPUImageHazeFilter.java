/** Stand-in for the GPUImage library's haze filter: out = (in - distance * 255) / (1 - distance). */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHazeFilter extends GPUImageFilter {

    /** distance must be below 1. */
    public GPUImageHazeFilter(float distance) {
        float gain = 1f / (1f - distance);
        float offset = -distance * 255f * gain;
        matrix = gainAndShift(gain, offset, offset, offset);
    }
}
