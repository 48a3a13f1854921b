/*
 * Ellipse tool that inherits its touch handling from RectShape. The start and end points are
 * opposite corners of the box the oval fills, and the oval is drawn either plainly or through the
 * brush bitmap.
 */
package com.brarefen.board.widget.shape;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * 图形画圆
 *
 */
public class OvalShape extends RectShape {

    @Override
    public void draw(Canvas canvas) {
        // A start of (0,0) is the state that reset leaves, so nothing is drawn.
        if (mStartX == 0 && mStartY == 0) {
            return;
        }
        if (paintStyle == 1 && brushBitmap != null) {
            // Brush mode needs a box with nonzero width and height.
            if (mStartX != mEndX && mStartY != mEndY) {
                path.reset();
                path.addOval(new RectF(mStartX, mStartY, mEndX, mEndY), Path.Direction.CW);
                drawBitmap(canvas,path);
            }
        } else {
            canvas.drawOval(mStartX, mStartY, mEndX, mEndY, mPaint);
            if (paintModel!=null && paintModel.getBoardType() == 2){
                for (int i = 0; i < 11; i++) {
                    canvas.save();
                    canvas.rotate((i + 1) * 30,canvasWidth/2,canvasHeight/2);
                    canvas.drawOval(mStartX, mStartY, mEndX, mEndY, mPaint);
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
        mStartX = 0;
        mStartY = 0;
    }
}
