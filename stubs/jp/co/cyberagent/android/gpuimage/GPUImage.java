/** Stand-in for the GPUImage library's GPU renderer: a plain CPU version that draws on a Canvas. */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Applies a filter to one image. There is no GPU here: the image is drawn through a Paint whose
 * ColorFilter comes from the filter's ColorMatrix, and a null matrix leaves it unchanged.
 */
public class GPUImage {

    private Bitmap image;
    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    /** Sets the image to filter. */
    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    /** Sets the filter to apply. */
    public void setFilter(GPUImageFilter imageFilter) {
        filter = imageFilter;
    }

    /** Returns a new ARGB_8888 bitmap of the image's size with the filter applied. */
    public Bitmap getBitmapWithFilterApplied() {
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        ColorMatrix matrix = filter.getColorMatrix();
        if (matrix != null) {
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        }
        new Canvas(out).drawBitmap(image, 0f, 0f, paint);
        return out;
    }
}
