/** Stand-in for the colour-picker library's dialog builder: an AlertDialog around a ColorPickerView wheel. */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

/** Collects the dialog settings; build() builds the dialog. */
public class ColorPickerDialogBuilder {

    private final AlertDialog.Builder builder;
    private final ColorPickerView wheel;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        wheel = new ColorPickerView(context);
    }

    /** Returns a new builder. */
    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    /** Sets the title. */
    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /** Sets the initial colour, which stays selected until a swatch is picked. */
    public ColorPickerDialogBuilder initialColor(int color) {
        wheel.setSelectedColor(color);
        return this;
    }

    /** Sets the wheel style; FLOWER is the only one. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    /** Sets the number of swatches. */
    public ColorPickerDialogBuilder density(int density) {
        wheel.setDensity(density);
        return this;
    }

    /** Sets the listener told about each picked swatch. */
    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        wheel.setListener(listener);
        return this;
    }

    /** Adds the OK button, which passes the selected colour and the swatch colours. */
    public ColorPickerDialogBuilder setPositiveButton(String text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, wheel.getSelectedColor(), wheel.getColors());
            }
        });
        return this;
    }

    /** Adds the cancel button. */
    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Builds the dialog with the wheel centred in it. */
    public AlertDialog build() {
        if (wheel.getParent() instanceof ViewGroup) {
            ((ViewGroup) wheel.getParent()).removeView(wheel);
        }
        FrameLayout container = new FrameLayout(builder.getContext());
        container.addView(wheel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        builder.setView(container);
        return builder.create();
    }
}
