/*
 * Receives paint changes: subclasses must handle size and transparency changes, while the combined
 * paint change does nothing unless overridden.
 */
package com.brarefen.board.listener;

import com.brarefen.board.model.PaintModel;

public abstract class OnPaintChangeListener {

    public void onPaintChanged(PaintModel paint, int size, int transparence) {
    }

    public abstract void onPaintSizeChanged(int size);

    public abstract void onPaintTransparenceChanged(int transparence);
}
