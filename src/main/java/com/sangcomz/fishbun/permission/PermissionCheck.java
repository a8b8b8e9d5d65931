/*
 * Checks that both external storage read and write permissions are granted, and if either is
 * missing asks for both in one request with code 28. The answer to that request reaches the
 * hosting Activity's onRequestPermissionsResult, not this class. showPermissionDenied gives a
 * short toast that can be shown after a denial.
 */
package com.sangcomz.fishbun.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * Holds the Context used for the storage permission checks. checkStoragePermission() casts it to
 * Activity, so it must be an Activity whenever checkStoragePermission() is called.
 */
public class PermissionCheck {

    Context context;

    public PermissionCheck(Context context) {
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkStoragePermission() {
        int permissionReadExternalStorage = ContextCompat.checkSelfPermission(context,
                "android.permission.READ_EXTERNAL_STORAGE");
        int writeExternalStoragePermission = ContextCompat.checkSelfPermission(context,
                "android.permission.WRITE_EXTERNAL_STORAGE");

        boolean status = false;

        // Returns true only when both checks report PERMISSION_GRANTED. If just one of them is
        // missing, both permissions are requested again.
        if (permissionReadExternalStorage == PackageManager.PERMISSION_GRANTED && writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED) {
            status = true;
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, "android.permission.READ_EXTERNAL_STORAGE")) {
                // Request code 28 is the value onRequestPermissionsResult receives to identify
                // this request.
                ActivityCompat.requestPermissions((Activity) context, new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                }, 28);
            } else {
                ActivityCompat.requestPermissions((Activity) context, new String[]{
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                }, 28);
            }
        }
        // Whenever a request was just made this returns false, even if the user grants it a moment
        // later; the dialog's answer never changes this value.
        return status;
    }

    public void showPermissionDenied() {
        Toast.makeText(context, "permission deny", Toast.LENGTH_SHORT).show();
    }
}
