/** Stand-in for the colour-picker library's OK-button listener. */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

/** Receives the selected colour and all swatch colours when OK is pressed. */
public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int color, Integer[] colors);
}
