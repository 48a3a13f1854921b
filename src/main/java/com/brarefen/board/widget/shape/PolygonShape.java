package com.brarefen.board.widget.shape;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * 图形画六边形: a hexagon inscribed in the drag box, with flat top and bottom edges from a quarter
 * to three quarters of the width and side corners at mid height. Like TriangleShape, end (0,0)
 * means nothing to draw, and reset clears the end.
 */
public class PolygonShape extends DrawShape {
    Path path = new Path();

    @Override
    public void touchDown(int x, int y) {
        super.touchDown(x, y);
        // The path is emptied at the start of each drag.
        path.reset();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mEndX == 0 && mEndY == 0) {
            return;
        }
        // The bitmap brush needs a box with both sides non-empty.
        if (paintStyle == 1 && brushBitmap != null && (mStartX == mEndX || mStartY == mEndY)) {
            return;
        }
        // Start (100,100) and end (200,160) give a top edge from x 125 to 175 at y 100, a right
        // corner at (200,130), a bottom edge at y 160 and a left corner at (100,130).
        float dx = mEndX - mStartX;
        float midY = (mStartY + mEndY) / 2f;
        path.reset();
        path.moveTo(mStartX + dx / 4, mStartY);
        path.lineTo(mStartX + dx * 3 / 4, mStartY);
        path.lineTo(mEndX, midY);
        path.lineTo(mStartX + dx * 3 / 4, mEndY);
        path.lineTo(mStartX + dx / 4, mEndY);
        path.lineTo(mStartX, midY);
        path.close();
        drawPath(canvas, path);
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
