/** Stand-in for the GPUImage library's contrast filter: out = (in - 128) * contrast + 128. */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {

    public GPUImageContrastFilter(float contrast) {
        float offset = 128f * (1f - contrast);
        matrix = gainAndShift(contrast, offset, offset, offset);
    }
}
