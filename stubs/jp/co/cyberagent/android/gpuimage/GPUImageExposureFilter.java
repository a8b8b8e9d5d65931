/** Stand-in for the GPUImage library's exposure filter: out = in * 2^exposure. */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExposureFilter extends GPUImageFilter {

    public GPUImageExposureFilter(float exposure) {
        float gain = (float) Math.pow(2.0, exposure);
        matrix = gainAndShift(gain, 0f, 0f, 0f);
    }
}
