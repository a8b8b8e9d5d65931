/*
 * Plain stand-in for the mobile ads service's ad listener under its shrunk name: a(int) is
 * onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public class a_2 extends AdListener {

    @Override
    public void onAdFailedToLoad(int errorCode) {
        a(errorCode);
    }

    public void a(int errorCode) {
    }
}
