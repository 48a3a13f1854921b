package com.brarefen.board.model;

import android.graphics.Bitmap;

/**
 * One row of the layer list: a preview of the layer and whether it is shown.
 */
public class LayerInfo {
    private final Bitmap bitmap;
    /**
     * Mutable so a row can be toggled in place. The preview bitmap stays fixed.
     */
    private boolean visible;

    public LayerInfo(Bitmap bitmap, boolean visible) {
        this.bitmap = bitmap;
        this.visible = visible;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
