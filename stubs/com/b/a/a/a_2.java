/** Stand-in for the colour-picker library's OK-button listener. */
package com.b.a.a;

import android.content.DialogInterface;

/** Receives the selected colour and all swatch colours when OK is pressed. */
public interface a_2 {
    void a(DialogInterface dialog, int color, Integer[] colors);
}
