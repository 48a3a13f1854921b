package com.brarefen.board.widget.shape;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.view.View;

import com.brarefen.board.model.PaintModel;

/**
 * Base of the drawing tools: start/end of the drag, the paint and the brush.
 */
public class DrawShape {
    protected View mView;
    protected int mStartX, mStartY, mEndX, mEndY;
    protected int canvasWidth, canvasHeight;
    protected WritablePaint mPaint = new WritablePaint();
    /**
     * These copies of the paint's colour and width are kept in step only by setPaint.
     */
    public int mPaintColor = mPaint.mColor;
    public int mPaintWidth = mPaint.mWidth;
    /** 1 = brush stamp */
    public int paintStyle;
    public Bitmap brushBitmap;
    public PaintModel paintModel;

    public DrawShape() {
        // Without a canvas the size stays 0 by 0 until setCanvasSize is called.
        this(null, null);
    }

    public DrawShape(View view, Canvas canvas) {
        mView = view;
        if (canvas != null) {
            setCanvasSize(canvas.getWidth(), canvas.getHeight());
        }
    }

    /** The twelve-fold repetition turns about the centre of this size. */
    public void setCanvasSize(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
    }

    public void setPaint(WritablePaint paint) {
        mPaint = paint;
        mPaintColor = paint.mColor;
        mPaintWidth = paint.mWidth;
    }

    /** A brush with a stamp image switches to stamping (paintStyle 1). */
    public void setBrush(Resources res, PaintModel model) {
        paintModel = model;
        // A null model or drawable id 0 means no stamp image.
        int id = model == null ? 0 : model.getDrawableId();
        brushBitmap = id == 0 ? null : BitmapFactory.decodeResource(res, id);
        paintStyle = brushBitmap == null ? 0 : 1;
    }

    public void touchDown(int x, int y) {
        mStartX = x;
        mStartY = y;
        mEndX = x;
        mEndY = y;
    }

    public void touchMove(int x, int y) {
        mEndX = x;
        mEndY = y;
    }

    public void draw(Canvas canvas) {
    }

    public void reset() {
    }

    /**
     * Stamps: brush stamps along the path; otherwise strokes it, and eleven more times turned by
     * 30 degrees about the centre for board type 2.
     */
    public void drawPath(Canvas canvas, Path path) {
        if (paintStyle == 1 && brushBitmap != null) {
            drawBitmap(canvas, path);
            return;
        }
        canvas.drawPath(path, mPaint);
        // Board type 2 draws twelve copies in all: this one plus eleven turned by 30 to 330
        // degrees.
        if (paintModel != null && paintModel.getBoardType() == 2) {
            for (int i = 0; i < 11; i++) {
                // save and restore keep each rotation from adding to the next.
                canvas.save();
                // Integer halves: a width of 1081 turns about x 540.
                canvas.rotate((i + 1) * 30, canvasWidth / 2, canvasHeight / 2);
                canvas.drawPath(path, mPaint);
                canvas.restore();
            }
        }
    }

    /**
     * Stamps brushBitmap, sized to the stroke width and tinted with the paint colour and alpha,
     * every half width along each contour of the path.
     */
    public void drawBitmap(Canvas canvas, Path path) {
        if (brushBitmap == null) {
            return;
        }
        // A stroke width of 10 gives 10-pixel stamps every 5 pixels. The size is at least 2 and
        // the step at least 1, so the loop always advances.
        float size = Math.max(mPaint.getStrokeWidth(), 2);
        float step = Math.max(size / 2, 1);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The colour is forced opaque so SRC_IN tints the stamp's own shape, and the paint alpha
        // is applied separately on the next line.
        paint.setColorFilter(new PorterDuffColorFilter(mPaint.getColor() | 0xFF000000, PorterDuff.Mode.SRC_IN));
        paint.setAlpha(mPaint.getAlpha());
        // Open contours are measured as they are, and closed ones (rect, polygon) include their
        // closing edge.
        PathMeasure measure = new PathMeasure(path, false);
        float[] pos = new float[2];
        RectF dst = new RectF();
        do {
            // The end point gets a stamp only when the length is a whole number of steps.
            for (float d = 0; d <= measure.getLength(); d += step) {
                measure.getPosTan(d, pos, null);
                dst.set(pos[0] - size / 2, pos[1] - size / 2, pos[0] + size / 2, pos[1] + size / 2);
                canvas.drawBitmap(brushBitmap, null, dst, paint);
            }
        } while (measure.nextContour());
    }
}
