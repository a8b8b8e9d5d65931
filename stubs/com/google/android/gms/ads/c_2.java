/*
 * Plain stand-in for the mobile ads service's ad request under its shrunk name (builder c_2.a_2).
 */
package com.google.android.gms.ads;

public class c_2 extends AdRequest {

    public static class a_2 {
        /** build */
        public c_2 a() {
            return new c_2();
        }
    }
}
