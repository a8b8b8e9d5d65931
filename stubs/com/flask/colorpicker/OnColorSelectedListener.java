/** Stand-in for the colour-picker library's selection listener: told about each picked swatch. */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
