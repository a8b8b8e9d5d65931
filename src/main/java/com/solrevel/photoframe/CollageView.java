package com.solrevel.photoframe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The photo under the frame. MainActivity moves it by touch, filters it and flips it.
 */
public class CollageView extends ImageView {

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
