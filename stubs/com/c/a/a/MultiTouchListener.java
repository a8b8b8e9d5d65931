/** Stand-in for the multi-touch library's drag/pinch listener: one finger moves the view, two scale it. */
package com.c.a.a;

import android.view.MotionEvent;
import android.view.View;

/**
 * Finger positions are mapped through the view's own matrix into its parent's coordinates, so
 * they do not shift when the view is translated or scaled under the finger.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private final float[] point = new float[2];
    private int dragPointerId = MotionEvent.INVALID_POINTER_ID;
    private float lastX, lastY;
    private float startDistance, startScale;

    public MultiTouchListener() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(view, event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startPinch(view, event, -1);
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int lifted = event.getActionIndex();
                if (event.getPointerCount() > 2) {
                    startPinch(view, event, lifted);
                } else {
                    startDrag(view, event, lifted == 0 ? 1 : 0);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    if (startDistance > 0f) {
                        float scale = startScale * pinchDistance(view, event, -1) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    int index = event.findPointerIndex(dragPointerId);
                    if (index < 0) {
                        startDrag(view, event, 0);
                        break;
                    }
                    toParent(view, event, index);
                    view.setTranslationX(view.getTranslationX() + point[0] - lastX);
                    view.setTranslationY(view.getTranslationY() + point[1] - lastY);
                    lastX = point[0];
                    lastY = point[1];
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }

    /** Starts dragging with the pointer at index. */
    private void startDrag(View view, MotionEvent event, int index) {
        dragPointerId = event.getPointerId(index);
        toParent(view, event, index);
        lastX = point[0];
        lastY = point[1];
    }

    /** Records the current finger distance and scale, ignoring the pointer at index skip. */
    private void startPinch(View view, MotionEvent event, int skip) {
        startDistance = pinchDistance(view, event, skip);
        startScale = view.getScaleX();
    }

    /** Distance between the first two pointers other than skip, in parent coordinates. */
    private float pinchDistance(View view, MotionEvent event, int skip) {
        int first = -1;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) {
                continue;
            }
            if (first < 0) {
                first = i;
                continue;
            }
            toParent(view, event, first);
            float x = point[0], y = point[1];
            toParent(view, event, i);
            return (float) Math.hypot(point[0] - x, point[1] - y);
        }
        return 0f;
    }

    /**
     * Maps the pointer at index through the view's matrix into point: parent coordinates less the
     * view's fixed left/top, which cancels out in differences.
     */
    private void toParent(View view, MotionEvent event, int index) {
        point[0] = event.getX(index);
        point[1] = event.getY(index);
        view.getMatrix().mapPoints(point);
    }
}
