/** Stand-in for the colour-picker library's dialog builder: an AlertDialog around a c_2 wheel. */
package com.b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.b.a.c_2;
import com.b.a.e;

/** Collects the dialog settings; a() builds the dialog. */
public class b {

    private final AlertDialog.Builder builder;
    private final c_2 wheel;

    private b(Context context) {
        builder = new AlertDialog.Builder(context);
        wheel = new c_2(context);
    }

    /** Returns a new builder. */
    public static b a(Context context) {
        return new b(context);
    }

    /** Sets the title. */
    public b a(String title) {
        builder.setTitle(title);
        return this;
    }

    /** Sets the initial colour, which stays selected until a swatch is picked. */
    public b a(int color) {
        wheel.setSelectedColor(color);
        return this;
    }

    /** Sets the wheel style; FLOWER is the only one. */
    public b a(c_2.a_2 type) {
        return this;
    }

    /** Sets the number of swatches. */
    public b b(int density) {
        wheel.setDensity(density);
        return this;
    }

    /** Sets the listener told about each picked swatch. */
    public b a(e listener) {
        wheel.setListener(listener);
        return this;
    }

    /** Adds the OK button, which passes the selected colour and the swatch colours. */
    public b a(String text, final a_2 listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.a(dialog, wheel.getSelectedColor(), wheel.getColors());
            }
        });
        return this;
    }

    /** Adds the cancel button. */
    public b a(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Builds the dialog with the wheel centred in it. */
    public AlertDialog a() {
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
