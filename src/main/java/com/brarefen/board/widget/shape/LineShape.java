/*
 * Straight-line tool. touchDown records the start, each touchMove moves the end point, and draw
 * paints one segment from start to end, either as a plain line or through the brush bitmap.
 */
package com.brarefen.board.widget.shape;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * 图形画线
 *
 */
public class LineShape extends DrawShape {
    Path path = new Path();

    @Override
    public void touchDown(int x, int y) {
        super.touchDown(x,y);
        path.reset();
        path.moveTo(x, y);

    }

    @Override
    public void touchMove(int x, int y) {
        mEndX = x;
        mEndY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        // An end of (0,0) means there has been no move since reset, so nothing is drawn; a move
        // that ends exactly at (0,0) is skipped as well.
        if (mEndX == 0 && mEndY == 0) {
            return;
        }
        //如果类型不是画笔
        if (paintStyle == 1 && brushBitmap != null) {
            // In brush mode both coordinates must differ, so purely horizontal or vertical lines
            // are not drawn.
            if (mStartX != mEndX && mStartY != mEndY) {
                path.reset();
                path.moveTo(mStartX, mStartY);
                path.lineTo(mEndX, mEndY);
                drawBitmap(canvas,path);
            }
        } else {
            canvas.drawLine(mStartX, mStartY, mEndX, mEndY, mPaint);
            if (paintModel!=null && paintModel.getBoardType() == 2){
                for (int i = 0; i < 11; i++) {
                    canvas.save();
                    canvas.rotate((i + 1) * 30,canvasWidth/2,canvasHeight/2);
                    canvas.drawLine(mStartX, mStartY, mEndX, mEndY, mPaint);
                    canvas.restore();
                }
            }
        }

    }

    @Override
    public void reset() {
        if (path != null) {
            path.reset();
        }
        mEndX = 0;
        mEndY = 0;
    }
}
