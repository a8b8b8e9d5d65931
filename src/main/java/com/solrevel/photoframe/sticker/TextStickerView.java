package com.solrevel.photoframe.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

/** A sticker whose bitmap is a single line of text. */
public class TextStickerView extends StickerView {

    public TextStickerView(Context context) {
        super(context);
    }

    /**
     * Renders the text in black, 40sp, on a transparent bitmap sized to the text, and shows it
     * like setBitmap. Empty text gives a 1-pixel-wide bitmap, since createBitmap rejects zero.
     */
    public void setText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40,
                getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // ascent is negative, so -ascent puts the baseline just below the tallest glyphs
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        setBitmap(bitmap);
    }
}
