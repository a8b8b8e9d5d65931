/** Stand-in for the GPUImage library's Kuwahara filter: pass-through (no colour matrix). */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageKuwaharaFilter extends GPUImageFilter {
}
