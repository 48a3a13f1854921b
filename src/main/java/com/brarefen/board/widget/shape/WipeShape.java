/*
 * Eraser stroke built on the curve tool and drawn with a white paint at eraserWidth. The
 * two-argument constructor also sets CLEAR mode, so its strokes wipe pixels, and getPath always
 * reports white and eraserWidth.
 */
package com.brarefen.board.widget.shape;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 擦除工具
 *
 */
public class WipeShape extends CurveShape {
    public int eraserWidth = 100;

    public WipeShape() {
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(eraserWidth);
    }

    public WipeShape(int eraser, int color) {
        this.eraserWidth = eraser;
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(eraserWidth);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public WritablePath getPath() {
        mPaint.mColor = Color.WHITE;
        mPaint.mWidth = eraserWidth;
        mPath.mPaint = mPaint;
        return mPath;
    }
}
