package com.brarefen.board.widget.shape;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * A stroke paint whose settings live in plain fields, so it survives serialization; rebuild()
 * applies the fields to the paint again (done by readObject too).
 */
public class WritablePaint extends Paint implements Serializable {
    public int mColor = Color.BLACK;
    public int mWidth = 10;
    /** 0..255 */
    public int mAlpha = 255;
    /** Eraser strokes clear pixels. */
    public boolean mEraser;
    /** The brush the stroke was drawn with: stamp image (0 = none) and board type. */
    public int mDrawableId;
    public int mBoardType;

    /**
     * The defaults are black, 10 pixels wide and opaque.
     */
    public WritablePaint() {
        rebuild();
    }

    /**
     * After changing the fields directly, call rebuild so the paint uses them.
     */
    public WritablePaint(int color, int width, int alpha) {
        mColor = color;
        mWidth = width;
        mAlpha = alpha;
        rebuild();
    }

    public void rebuild() {
        setAntiAlias(true);
        setStyle(Style.STROKE);
        setStrokeCap(Cap.ROUND);
        setStrokeJoin(Join.ROUND);
        // setColor also sets the alpha from the colour's top byte, so setAlpha must come after it
        // or mAlpha is lost.
        setColor(mColor);
        setAlpha(mAlpha);
        setStrokeWidth(mWidth);
        // CLEAR zeroes pixels instead of painting them, so the eraser's white never shows. A null
        // mode removes any earlier CLEAR.
        setXfermode(mEraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }

    /**
     * Paint itself is not serializable, so its no-argument constructor runs and only the fields
     * above are restored; rebuild applies them.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        rebuild();
    }
}
