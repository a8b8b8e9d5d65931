package com.solrevel.photoframe;

import java.util.ArrayList;

/**
 * Names of the sticker drawables, in the order the sticker strip shows them.
 */
public class StickerNameList {
    private static final int STICKER_COUNT = 12;

    public static ArrayList<String> buildNames() {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 1; i <= STICKER_COUNT; i++) {
            names.add("sticker" + i);
        }
        return names;
    }
}
