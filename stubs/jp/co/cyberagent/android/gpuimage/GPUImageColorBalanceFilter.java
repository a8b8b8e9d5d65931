/** Stand-in for the GPUImage library's colour balance filter: midtone shifts as channel offsets. */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorBalanceFilter extends GPUImageFilter {

    public GPUImageColorBalanceFilter() {
    }

    /** Shifts red, green and blue by rgb[i] * 255. */
    public void setMidtones(float[] rgb) {
        matrix = gainAndShift(1f, rgb[0] * 255f, rgb[1] * 255f, rgb[2] * 255f);
    }
}
