package com.sangcomz.fishbun.e;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

/**
 * Holds the Context used for the storage permission checks. a() casts it to Activity, so it must
 * be an Activity whenever a() is called.
 */
public class a_2 {

    Context a;

    public a_2(Context context) {
        this.a = context;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean a() {
        int permissionReadExternalStorage = android.support.v4.content.a_2.b(a,
                "android.permission.READ_EXTERNAL_STORAGE");
        int writeExternalStoragePermission = android.support.v4.content.a_2.b(a,
                "android.permission.WRITE_EXTERNAL_STORAGE");

        boolean status = false;

        // Returns true only when read and write are both granted. Otherwise both permissions are
        // passed on with code 28 and false is returned, whichever branch runs.
        if (permissionReadExternalStorage == PackageManager.PERMISSION_GRANTED && writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
            status = true;
        } else {
            if (android.support.v4.a.a_2.a((Activity) a, "android.permission.READ_EXTERNAL_STORAGE")) {
                android.support.v4.a.a_2.a((Activity) a, new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                }, 28);
            } else {
                android.support.v4.a.a_2.a((Activity) a, new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                }, 28);
            }
        }
        return status;
    }

    public void b() {
        Toast.makeText(a, "permission deny", Toast.LENGTH_SHORT).show();
    }
}
