/** Stand-in for the GPUImage library's highlight/shadow filter: pass-through (no colour matrix). */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHighlightShadowFilter extends GPUImageFilter {
}
