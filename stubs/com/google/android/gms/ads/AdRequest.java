/*
 * Plain stand-in for the mobile ads service's ad request: the ad service is not rebuilt here, and
 * a request carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
