package com.solrevel.photoframe;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;

/**
 * Brightness as a colour filter: progress is added to each colour channel, so 0 leaves the photo
 * as it is.
 */
public class ColorFilterHelper {

    public static ColorFilter createFilter(int progress) {
        return new LightingColorFilter(Color.WHITE, Color.rgb(progress, progress, progress));
    }
}
