/*
 * Maps each effect type to a newly built GPUImage filter, so each call returns its own instance
 * and no two uses share filter state. Some effects keep the library's default settings, and others
 * get fixed parameter values set here.
 */
package com.solrevel.photoframe;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/** Builds the image filter behind each effect button. */
public class FilterEffects {

    /** The effects offered in the effects strip. */
    public enum FilterType {
        /**
         * Each constant needs a matching case in createFilter, or createFilter throws for it.
         */
        LOOKUP_AMATORKA, COLOR_BALANCE, CONTRAST, EMBOSS, EXPOSURE, FALSE_COLOR, GAMMA, HAZE,
        HIGHLIGHT_SHADOW, HUE, KUWAHARA, MONOCHROME, POSTERIZE, SATURATION, SEPIA, SHARPEN,
        TONE_CURVE, VIGNETTE
    }

    /** Returns a new filter for type. context is unused by the current filters. */
    public static GPUImageFilter createFilter(Context context, FilterType type) {
        // A null type throws NullPointerException here, before any case is tried.
        switch (type) {
            case LOOKUP_AMATORKA:
                return new GPUImageLookupFilter();
            case COLOR_BALANCE:
                GPUImageColorBalanceFilter balance = new GPUImageColorBalanceFilter();
                // The three midtone values are red, green and blue shifts. Red is raised by 0.2,
                // green is left alone and blue is lowered by 0.2, which warms the middle tones.
                balance.setMidtones(new float[] {0.2f, 0f, -0.2f});
                return balance;
            case CONTRAST:
                // Contrast 1.5 is half again above the neutral value of 1.0.
                return new GPUImageContrastFilter(1.5f);
            case EMBOSS:
                return new GPUImageEmbossFilter();
            case EXPOSURE:
                // Exposure scales the colours by 2 to the power of the value, so 0.5 brightens by
                // about 1.41 times, and 0 would leave the image unchanged.
                return new GPUImageExposureFilter(0.5f);
            case FALSE_COLOR:
                // Dark tones are mapped toward the first colour, a dark blue, and light tones
                // toward the second colour, red.
                return new GPUImageFalseColorFilter(new float[] {0f, 0f, 0.5f}, new float[] {1f, 0f, 0f});
            case GAMMA:
                return new GPUImageGammaFilter();
            case HAZE:
                return new GPUImageHazeFilter(0.2f);
            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter();
            case HUE:
                // Rotates every hue by 90 degrees around the colour wheel.
                return new GPUImageHueFilter(90f);
            case KUWAHARA:
                return new GPUImageKuwaharaFilter();
            case MONOCHROME:
                // Intensity 1.0 applies the tint in full. The array is an RGBA colour with full
                // alpha.
                return new GPUImageMonochromeFilter(1.0f, new float[] {0.6f, 0.45f, 0.3f, 1f});
            case POSTERIZE:
                return new GPUImagePosterizeFilter();
            case SATURATION:
                // Saturation 1.8 nearly doubles colour strength, compared with the neutral value
                // of 1.0.
                return new GPUImageSaturationFilter(1.8f);
            case SEPIA:
                return new GPUImageSepiaFilter();
            case SHARPEN:
                return new GPUImageSharpenFilter();
            case TONE_CURVE:
                return new GPUImageToneCurveFilter();
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            default:
                // This is reached only by an enum constant that has no case above.
                throw new IllegalArgumentException("Unknown filter type: " + type);
        }
    }
}
