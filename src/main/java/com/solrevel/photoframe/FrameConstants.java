package com.solrevel.photoframe;

/**
 * Where saved images go: a folder on external storage, and the start of each file name.
 */
public class FrameConstants {
    public static final String folderName = "PhotoFrame";
    public static final String filePrefix = "frame_";
}
