/*
 * Callback fired when a sticker's delete control is tapped.
 */
package com.brarefen.board.widget.sticker;

public interface StickerDeleteListener {
    void onStickerDelete();
}
