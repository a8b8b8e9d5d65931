/** Stand-in for the GPUImage library's saturation filter: ColorMatrix.setSaturation. */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.ColorMatrix;

public class GPUImageSaturationFilter extends GPUImageFilter {

    /** 0 is grey, 1 is unchanged, above 1 is more saturated. */
    public GPUImageSaturationFilter(float saturation) {
        matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
    }
}
