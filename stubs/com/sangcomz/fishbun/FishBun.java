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

    public FishBun setMaxCount(int maxCount) {
        intent.putExtra(PickerActivity.MAX_COUNT, maxCount);
        return this;
    }

    public FishBun setActionBarColor(int barColor, int statusBarColor) {
        intent.putExtra(PickerActivity.BAR_COLOR, barColor);
        intent.putExtra(PickerActivity.STATUS_BAR_COLOR, statusBarColor);
        return this;
    }

    public FishBun setPickerSpanCount(int spanCount) {
        intent.putExtra(PickerActivity.SPAN_COUNT, spanCount);
        return this;
    }

    public FishBun setReachLimitAutomaticClose(boolean autoClose) {
        intent.putExtra(PickerActivity.AUTO_CLOSE, autoClose);
        return this;
    }

    public FishBun textOnImagesSelectionLimitReached(String limitText) {
        intent.putExtra(PickerActivity.LIMIT_TEXT, limitText);
        return this;
    }

    public FishBun textOnNothingSelected(String nothingText) {
        intent.putExtra(PickerActivity.NOTHING_TEXT, nothingText);
        return this;
    }

    public void startAlbum() {
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
