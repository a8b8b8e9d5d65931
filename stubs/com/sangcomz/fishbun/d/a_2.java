/*
 * Stand-in for the photo-picker library's intent keys (shrunk name a_2): m keys the picked paths.
 */
package com.sangcomz.fishbun.d;

public class a_2 {
    public static final String m = "intent_path";
}
