package com.brarefen.board.widget.shape;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * 图形画矩形. Like OvalShape, start (0,0) means nothing to draw, and reset clears the start.
 */
public class RectShape extends DrawShape {
    Path path = new Path();

    @Override
    public void touchDown(int x, int y) {
        super.touchDown(x, y);
        path.reset();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mStartX == 0 && mStartY == 0) {
            return;
        }
        // The bitmap brush needs a box with both sides non-empty.
        if (paintStyle == 1 && brushBitmap != null && (mStartX == mEndX || mStartY == mEndY)) {
            return;
        }
        path.reset();
        // min and max make a drag in any direction give the same box: (200,50) to (100,150)
        // becomes left 100, top 50, right 200, bottom 150.
        path.addRect(Math.min(mStartX, mEndX), Math.min(mStartY, mEndY),
                Math.max(mStartX, mEndX), Math.max(mStartY, mEndY), Path.Direction.CW);
        drawPath(canvas, path);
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
