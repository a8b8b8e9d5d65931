/*
 * Stand-in for the support library's ActivityCompat under its shrunk name: the rationale check and
 * the permission request.
 */
package android.support.v4.a;

import android.app.Activity;

public class a_2 {

    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
