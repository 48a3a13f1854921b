/*
 * Freehand tool that smooths touch input into quadratic curves. touchDown starts a fresh path,
 * each touchMove adds a segment, and getPath hands the path out with its paint attached.
 */
package com.brarefen.board.widget.shape;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * 曲线绘制工具
 *
 */
public class CurveShape extends DrawShape {
    protected WritablePath mPath = new WritablePath();
    private Rect mRect;

    public CurveShape() {
        this(null, null);
    }

    public CurveShape(View view, Canvas mCanvas) {
        super(view, mCanvas);
        mRect = new Rect();
    }

    @Override
    public void touchDown(int x, int y) {
        super.touchDown(x, y);
        // A new path for each stroke leaves any path already returned by getPath unchanged.
        mPath = new WritablePath();
        mPath.moveTo(x, y);
        float[] points = {x, y, 0, 0};
        mPath.addPathPoints(points);
    }

    @Override
    public void touchMove(int x, int y) {
        final int border = (int) mPaint.getStrokeWidth();
        mRect.set(mStartX - border, mStartY - border, mStartX + border, mStartY
                + border);

        // The previous point is the control and the midpoint is the end. For example, previous
        // (10,20) and current (30,40) give control (10,20) and end (20,30), so segments join
        // smoothly.
        float cX = (mStartX + x) / 2;
        float cY = (mStartY + y) / 2;
        mPath.quadTo(mStartX, mStartY, cX, cY);
        float[] points = {mStartX, mStartY, cX, cY};
        mPath.addPathPoints(points);

        mRect.union((int) cX - border, (int) cY - border, (int) cX + border,
                (int) cY + border);
        // The current point becomes the previous point for the next move.
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        //如果类型不是画笔
        if (paintStyle != 1 || brushBitmap == null) {
            canvas.drawPath(mPath, mPaint);
            // Board type 2 draws the path 11 more times, each turned a further 30 degrees about
            // the canvas center.
            if (paintModel!=null && paintModel.getBoardType() == 2){
                for (int i = 0; i < 11; i++) {
                    // Save and restore undo each rotation, so every angle comes only from (i + 1)
                    // * 30 and the angles do not add up.
                    canvas.save();
                    canvas.rotate((i + 1) * 30,canvasWidth/2,canvasHeight/2);
                    canvas.drawPath(mPath, mPaint);
                    canvas.restore();
                }
            }
        }
    }

    @Override
    public void reset() {
        if (mPath != null) {
            mPath.reset();
        }
    }

    public WritablePath getPath() {
        // Copies the current color and width into the paint's stored fields, so the returned path
        // carries its own style.
        mPaint.mColor = mPaintColor;
        mPaint.mWidth = mPaintWidth;
        mPath.mPaint = mPaint;
        return mPath;
    }
}
