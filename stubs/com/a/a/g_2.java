/*
 * Stand-in for the image-loading library's request builder (shrunk name g_2): decodes a file://
 * URI or a drawable id with BitmapFactory, keeps it within the size set by a(w, h), and sets it
 * into an ImageView as a bitmap or hands it back through c(w, h).get().
 */
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class g_2 {
    private final Context context;
    private String uri;
    private Integer resId;
    private int maxWidth = -1;
    private int maxHeight = -1;

    private g_2(Context context) {
        this.context = context;
    }

    /** with(context) */
    public static g_2 a(Context context) {
        return new g_2(context);
    }

    /** with(application context) */
    public static g_2 b(Context context) {
        return new g_2(context.getApplicationContext());
    }

    /** load(uri) */
    public g_2 a(String uri) {
        this.uri = uri;
        return this;
    }

    /** load(drawable id) */
    public g_2 a(Integer resId) {
        this.resId = resId;
        return this;
    }

    /** asBitmap: every load here gives a bitmap. */
    public g_2 h() {
        return this;
    }

    /** centerCrop: the ImageView's own scale type applies. */
    public g_2 a() {
        return this;
    }

    /** fitCenter: the ImageView's own scale type applies. */
    public g_2 c() {
        return this;
    }

    /** override(width, height): the largest size to decode to. */
    public g_2 a(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    /** into(view) */
    public void a(ImageView view) {
        view.setImageBitmap(decode());
    }

    /** submit(width, height), -1 for the size already set */
    public Future<Bitmap> c(int width, int height) {
        if (width > 0 && height > 0) {
            a(width, height);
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
