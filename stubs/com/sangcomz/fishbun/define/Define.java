/*
 * Stand-in for the photo-picker library's intent keys: INTENT_PATH keys the picked paths.
 */
package com.sangcomz.fishbun.define;

public class Define {
    public static final String INTENT_PATH = "intent_path";
}
