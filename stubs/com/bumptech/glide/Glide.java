/*
 * Stand-in for the image-loading library's entry point and request builder: decodes a file://
 * URI or a drawable id with BitmapFactory, keeps it within the size set by override(w, h), and
 * sets it into an ImageView as a bitmap or hands it back through into(w, h).get().
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class Glide {
    private final Context context;
    private String uri;
    private Integer resId;
    private int maxWidth = -1;
    private int maxHeight = -1;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide load(String uri) {
        this.uri = uri;
        return this;
    }

    public Glide load(Integer resId) {
        this.resId = resId;
        return this;
    }

    /** Every load here gives a bitmap. */
    public Glide asBitmap() {
        return this;
    }

    /** The ImageView's own scale type applies. */
    public Glide centerCrop() {
        return this;
    }

    /** The image shows at once, with no fade. */
    public Glide crossFade() {
        return this;
    }

    /** The largest size to decode to. */
    public Glide override(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public void into(ImageView view) {
        view.setImageBitmap(decode());
    }

    /** A future of the bitmap at width by height, -1 for the size already set */
    public Future<Bitmap> into(int width, int height) {
        if (width > 0 && height > 0) {
            override(width, height);
        }
        return CompletableFuture.completedFuture(decode());
    }

    private Bitmap decode() {
        Bitmap bitmap;
        if (resId != null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        } else if (uri != null) {
            bitmap = BitmapFactory.decodeFile(Uri.parse(uri).getPath());
        } else {
            return null;
        }
        if (bitmap == null || maxWidth <= 0
                || (bitmap.getWidth() <= maxWidth && bitmap.getHeight() <= maxHeight)) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
