/*
 * Plain stand-in for the mobile ads service's ad listener: a() loaded, onAdFailedToLoad, c()
 * closed.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void c() {
    }
}
