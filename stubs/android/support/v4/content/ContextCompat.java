/*
 * Stand-in for the support library's ContextCompat: c(context, id) is getColor.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int c(Context context, int id) {
        return context.getColor(id);
    }
}
