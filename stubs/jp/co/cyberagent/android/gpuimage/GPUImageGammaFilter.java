/** Stand-in for the GPUImage library's gamma filter: pass-through (no colour matrix). */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGammaFilter extends GPUImageFilter {
}
