/** Stand-in for the GPUImage library's exposure filter: out = in * 2^exposure. */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageExposureFilter extends GPUImageFilter {

    public GPUImageExposureFilter(float exposure) {
        float gain = (float) Math.pow(2.0, exposure);
        matrix = new ColorMatrix();
        matrix.setScale(gain, gain, gain, 1f);
    }
}
