/*
 * Triangle tool. The down point is the apex and the current point is one base corner, and draw
 * rebuilds the path from these two points each time it runs.
 */
package com.brarefen.board.widget.shape;

import android.graphics.Canvas;
import android.graphics.Path;

public class TriangleShape extends DrawShape {
    Path path = new Path();

    @Override
    public void touchDown(int x, int y) {
        super.touchDown(x, y);
        path = new Path();
        path.moveTo(x, y);
    }

    @Override
    public void touchMove(int x, int y) {
        mEndX = x;
        mEndY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        // An end of (0,0) is the state that reset leaves, so nothing is drawn before the first
        // move.
        if (mEndX == 0 && mEndY == 0) {
            return;
        }
        path.reset();
        // 绘制三角形
        path.moveTo(mStartX, mStartY);
        path.lineTo(mEndX, mEndY);
        // The third corner mirrors the end across the vertical line through the apex, giving an
        // isosceles triangle; for example, start (100,50) and end (140,120) give (60,120).
        path.lineTo(mStartX - (mEndX - mStartX), mEndY);
        path.close();
        //如果类型不是画笔
        if (paintStyle == 1 && brushBitmap != null) {
            // Brush mode skips triangles with zero width or height.
            if (mStartX != mEndX && mStartY != mEndY) {
                drawBitmap(canvas,path);
            }
        } else {
            canvas.drawPath(path, mPaint);
            if (paintModel!=null && paintModel.getBoardType() == 2){
                for (int i = 0; i < 11; i++) {
                    canvas.save();
                    canvas.rotate((i + 1) * 30,canvasWidth/2,canvasHeight/2);
                    canvas.drawPath(path, mPaint);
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
