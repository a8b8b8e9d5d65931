/** Stand-in for the GPUImage library's posterize filter: pass-through (no colour matrix). */
package jp.co.cyberagent.android.gpuimage;

public class GPUImagePosterizeFilter extends GPUImageFilter {
}
