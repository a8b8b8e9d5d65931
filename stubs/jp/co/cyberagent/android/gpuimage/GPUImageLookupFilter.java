/** Stand-in for the GPUImage library's lookup filter: pass-through (no colour matrix). */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageLookupFilter extends GPUImageFilter {
}
