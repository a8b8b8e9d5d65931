/** Stand-in for the colour-picker library's colour wheel: a ring of HSV swatches to pick from. */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws density filled circles around a ring, with hues spread evenly around the colour wheel,
 * and the selected colour in the middle. Touching picks the swatch nearest the touch angle.
 */
public class ColorPickerView extends View {

    /** Wheel styles; only the flower style exists here. */
    public enum WHEEL_TYPE { FLOWER }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private int[] colors = new int[0];
    private int selectedColor = Color.WHITE;
    private int selectedIndex = -1;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context) {
        super(context);
        dp = context.getResources().getDisplayMetrics().density;
        setDensity(10);
    }

    /** Sets the number of swatches (at least one). */
    public void setDensity(int density) {
        // Only one ring of full-saturation, full-value hues is built here, density swatches in
        // all. The library's flower wheel draws several rings whose saturation changes with
        // distance from the centre, so most of its colours have no swatch in this stub.
        colors = new int[Math.max(1, density)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[] {360f * i / colors.length, 1f, 1f});
        }
        setSelectedColor(selectedColor);
    }

    /** Selects color, marking its swatch if it has one. */
    public void setSelectedColor(int color) {
        selectedColor = color;
        selectedIndex = -1;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                selectedIndex = i;
                break;
            }
        }
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Returns the swatch colours. */
    public Integer[] getColors() {
        Integer[] result = new Integer[colors.length];
        for (int i = 0; i < colors.length; i++) {
            result[i] = colors[i];
        }
        return result;
    }

    public void setListener(OnColorSelectedListener colorListener) {
        listener = colorListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(240 * dp);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        float ring = radius * 0.75f;
        float swatch = Math.min(radius * 0.2f, ring * (float) Math.sin(Math.PI / colors.length) * 0.9f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(selectedColor);
        canvas.drawCircle(cx, cy, radius * 0.4f, paint);
        for (int i = 0; i < colors.length; i++) {
            double angle = swatchAngle(i);
            float x = cx + ring * (float) Math.cos(angle);
            float y = cy + ring * (float) Math.sin(angle);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[i]);
            canvas.drawCircle(x, y, swatch, paint);
            if (i == selectedIndex) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(2 * dp);
                paint.setColor(Color.DKGRAY);
                canvas.drawCircle(x, y, swatch + 3 * dp, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only the touch angle counts here, so any touch, even one in the centre disc,
                // selects a ring swatch. The library's wheel also uses the distance from the
                // centre.
                double angle = Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f);
                int n = colors.length;
                int index = (int) Math.round((angle + Math.PI / 2) * n / (2 * Math.PI));
                index = ((index % n) + n) % n;
                if (index != selectedIndex) {
                    selectedIndex = index;
                    selectedColor = colors[index];
                    invalidate();
                    listener.onColorSelected(selectedColor);
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Angle of swatch i in radians, clockwise from the top. */
    private double swatchAngle(int i) {
        return 2 * Math.PI * i / colors.length - Math.PI / 2;
    }
}
