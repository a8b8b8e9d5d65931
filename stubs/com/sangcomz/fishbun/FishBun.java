/*
 * Stand-in for the photo-picker library's entry point: collects the settings and opens
 * PickerActivity for result with request code 1.
 */
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

public class FishBun {
    /** The request code the picked paths come back under. */
    public static final int REQUEST_CODE = 1;
    private final Activity activity;
    private final Intent intent;

    private FishBun(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, PickerActivity.class);
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    /** setMaxCount */
    public FishBun a(int maxCount) {
        intent.putExtra(PickerActivity.MAX_COUNT, maxCount);
        return this;
    }

    /** setActionBarColor(bar, status bar) */
    public FishBun a(int barColor, int statusBarColor) {
        intent.putExtra(PickerActivity.BAR_COLOR, barColor);
        intent.putExtra(PickerActivity.STATUS_BAR_COLOR, statusBarColor);
        return this;
    }

    /** setPickerSpanCount */
    public FishBun b(int spanCount) {
        intent.putExtra(PickerActivity.SPAN_COUNT, spanCount);
        return this;
    }

    /** setReachLimitAutomaticClose */
    public FishBun a(boolean autoClose) {
        intent.putExtra(PickerActivity.AUTO_CLOSE, autoClose);
        return this;
    }

    /** textOnImagesSelectionLimitReached */
    public FishBun b(String limitText) {
        intent.putExtra(PickerActivity.LIMIT_TEXT, limitText);
        return this;
    }

    /** textOnNothingSelected */
    public FishBun a(String nothingText) {
        intent.putExtra(PickerActivity.NOTHING_TEXT, nothingText);
        return this;
    }

    /** startAlbum */
    public void a() {
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
