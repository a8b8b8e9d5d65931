package com.solrevel.photoframe.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A movable bitmap laid over the whole canvas. Only touches that land on the bitmap, or on its
 * handles while in edit mode, are consumed; all others fall through to the views below.
 */
public class StickerView extends View {

    /** Receives the user's actions on a sticker. */
    public interface StickerListener {
        void onRemove();

        void onSelect(StickerView sticker);

        void onBringToFront(StickerView sticker);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_SCALE_ROTATE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /** Set when a bitmap arrives before the view has a size; onSizeChanged then places it. */
    private boolean placementPending;
    private boolean inEdit;
    private StickerListener listener;

    private int mode = MODE_NONE;
    private float lastX;
    private float lastY;
    // Bitmap centre in view coordinates, and the finger's distance and angle from it
    private float centerX;
    private float centerY;
    private float lastDistance;
    private float lastAngle;

    private final float handleRadius;
    private final float[] corners = new float[8];
    private final float[] point = new float[2];
    /** Five line segments (x0, y0, x1, y1) of the scale handle's arrow. */
    private final float[] arrow = new float[20];
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint symbolPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 16 * density;
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        deletePaint.setColor(Color.RED);
        scalePaint.setColor(Color.rgb(33, 150, 243));
        symbolPaint.setColor(Color.WHITE);
        symbolPaint.setStyle(Paint.Style.STROKE);
        symbolPaint.setStrokeWidth(2.5f * density);
        symbolPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Decodes the drawable resource and shows it like setBitmap. */
    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    /** Shows the bitmap centred in the view, scaled down to fit if it is larger. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (getWidth() > 0 && getHeight() > 0) {
            placeBitmap();
        } else {
            placementPending = true;
        }
        invalidate();
    }

    public void setOperationListener(StickerListener listener) {
        this.listener = listener;
    }

    /** Edit mode draws the border and the handles, and makes the handles respond to touch. */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    private void placeBitmap() {
        placementPending = false;
        matrix.reset();
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return;
        }
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(),
                (float) getHeight() / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (placementPending && w > 0 && h > 0) {
            placeBitmap();
        }
    }

    /** Fills corners with the bitmap's corners in view coordinates: TL, TR, BR, BL. */
    private void mapCorners() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        corners[0] = 0; corners[1] = 0;
        corners[2] = w; corners[3] = 0;
        corners[4] = w; corners[5] = h;
        corners[6] = 0; corners[7] = h;
        matrix.mapPoints(corners);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        mapCorners();
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(corners[i], corners[i + 1],
                    corners[(i + 2) % 8], corners[(i + 3) % 8], borderPaint);
        }

        // Delete handle: red circle with a white cross
        float x = corners[0];
        float y = corners[1];
        float a = handleRadius * 0.45f;
        canvas.drawCircle(x, y, handleRadius, deletePaint);
        canvas.drawLine(x - a, y - a, x + a, y + a, symbolPaint);
        canvas.drawLine(x - a, y + a, x + a, y - a, symbolPaint);

        // Scale/rotate handle: blue circle with a white diagonal double arrow
        x = corners[4];
        y = corners[5];
        float tip = a * 0.6f;
        arrow[0] = x - a; arrow[1] = y - a; arrow[2] = x + a; arrow[3] = y + a;
        arrow[4] = x + a; arrow[5] = y + a; arrow[6] = x + a - tip; arrow[7] = y + a;
        arrow[8] = x + a; arrow[9] = y + a; arrow[10] = x + a; arrow[11] = y + a - tip;
        arrow[12] = x - a; arrow[13] = y - a; arrow[14] = x - a + tip; arrow[15] = y - a;
        arrow[16] = x - a; arrow[17] = y - a; arrow[18] = x - a; arrow[19] = y - a + tip;
        canvas.drawCircle(x, y, handleRadius, scalePaint);
        canvas.drawLines(arrow, symbolPaint);
    }

    private boolean isNear(float x, float y, float px, float py) {
        return Math.hypot(x - px, y - py) <= handleRadius;
    }

    /** Whether the view point lies on the transformed bitmap. */
    private boolean isOnBitmap(float x, float y) {
        if (!matrix.invert(inverse)) {
            return false;
        }
        point[0] = x;
        point[1] = y;
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth()
                && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mapCorners();
                if (inEdit && isNear(x, y, corners[0], corners[1])) {
                    listener.onRemove();
                    return true;
                }
                if (inEdit && isNear(x, y, corners[4], corners[5])) {
                    point[0] = bitmap.getWidth() / 2f;
                    point[1] = bitmap.getHeight() / 2f;
                    matrix.mapPoints(point);
                    centerX = point[0];
                    centerY = point[1];
                    lastDistance = distanceFromCenter(x, y);
                    lastAngle = angleFromCenter(x, y);
                    mode = MODE_SCALE_ROTATE;
                    return true;
                }
                if (isOnBitmap(x, y)) {
                    listener.onSelect(this);
                    bringToFront();
                    listener.onBringToFront(this);
                    lastX = x;
                    lastY = y;
                    mode = MODE_DRAG;
                    return true;
                }
                return false;

            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == MODE_SCALE_ROTATE) {
                    float distance = distanceFromCenter(x, y);
                    float angle = angleFromCenter(x, y);
                    // A finger on the centre gives no usable scale, so that step is skipped
                    if (lastDistance > 0 && distance > 0) {
                        float scale = distance / lastDistance;
                        matrix.postScale(scale, scale, centerX, centerY);
                    }
                    matrix.postRotate(angle - lastAngle, centerX, centerY);
                    lastDistance = distance;
                    lastAngle = angle;
                } else {
                    return false;
                }
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasActive = mode != MODE_NONE;
                mode = MODE_NONE;
                return wasActive;

            default:
                return mode != MODE_NONE;
        }
    }

    private float distanceFromCenter(float x, float y) {
        return (float) Math.hypot(x - centerX, y - centerY);
    }

    /** Angle in degrees, matching Matrix.postRotate. */
    private float angleFromCenter(float x, float y) {
        return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
    }
}
