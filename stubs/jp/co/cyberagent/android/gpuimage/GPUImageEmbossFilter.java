/** Stand-in for the GPUImage library's emboss filter: pass-through (no colour matrix). */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageEmbossFilter extends GPUImageFilter {
}
