package com.brarefen.board.widget.sticker;

import android.content.Context;
import android.widget.TextView;

/**
 * A text sticker: movable, with the same delete control as StickerView.
 */
public class TextStickerView extends StickerView {

    public TextStickerView(Context context) {
        // The casts to TextView below rely on content being this TextView. Text size 24 is in
        // scaled pixels, TextView's default unit.
        super(context, new TextView(context));
        ((TextView) content).setTextSize(24);
    }

    public void setText(String text) {
        ((TextView) content).setText(text);
    }

    public void setTextColor(int color) {
        ((TextView) content).setTextColor(color);
    }
}
