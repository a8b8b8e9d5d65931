package com.solrevel.photoframe.sticker;

import android.content.Context;
import android.view.View;

/** Holds the callback that applies edited text to a text sticker. */
public class TextStickerPanel {

    /** Applies new text to the given sticker. */
    public interface TextUpdater {
        void applyText(View sticker, String text);
    }

    private TextUpdater textUpdater;

    /** The context is unused. */
    public TextStickerPanel(Context context) {
    }

    public void setTextUpdater(TextUpdater updater) {
        textUpdater = updater;
    }
}
