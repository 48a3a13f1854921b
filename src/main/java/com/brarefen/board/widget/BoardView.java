/*
 * Keeps one layer's drawing in an off-screen bitmap and turns touch drags into strokes on it. A
 * DrawShape chosen by the draw type does the geometry: curves are painted into the bitmap on every
 * move, against a copy taken at ACTION_DOWN, while other shapes are only previewed in onDraw and
 * committed on release. The paint setters rebuild the shape only while no drag runs. Each finished
 * stroke becomes a ShapeResource for the listener, and updateBitmap replays such records. Touches
 * and replay do nothing until onSizeChanged has created the bitmap.
 */
package com.brarefen.board.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brarefen.board.model.PaintModel;
import com.brarefen.board.widget.shape.CurveShape;
import com.brarefen.board.widget.shape.DrawShape;
import com.brarefen.board.widget.shape.LineShape;
import com.brarefen.board.widget.shape.OvalShape;
import com.brarefen.board.widget.shape.PolygonShape;
import com.brarefen.board.widget.shape.RectShape;
import com.brarefen.board.widget.shape.ShapeResource;
import com.brarefen.board.widget.shape.TriangleShape;
import com.brarefen.board.widget.shape.WipeShape;
import com.brarefen.board.widget.shape.WritablePaint;
import com.brarefen.board.widget.shape.WritablePath;

import java.util.List;

/**
 * One drawing layer with its own bitmap. While selected, a drag draws the shape of the draw type
 * (123 curve, 124 rect, 125 oval, 126 line, 127 eraser, 128 polygon, 129 triangle) into the bitmap;
 * each finished stroke is handed to the listener as a ShapeResource; a tap without a move is none.
 */
public class BoardView extends View {
    public static final int TYPE_CURVE = 123, TYPE_ERASER = 127;

    /**
     * mBackup is the bitmap as it was at ACTION_DOWN of a curve stroke; it is dropped when that
     * stroke ends.
     */
    private Bitmap mBitmap, mBackup;
    private Canvas mCanvas;
    private DrawShape shape;
    private int drawType = TYPE_CURVE;
    private PaintModel paintModel;
    /**
     * dragging runs from ACTION_DOWN to ACTION_UP or CANCEL; moved decides whether the drag
     * becomes a recorded stroke.
     */
    private boolean layerSelected, dragging, moved;
    private int paintColor = Color.BLACK, paintWidth = 10, paintAlpha = 255, eraserWidth = 40;
    /**
     * downX/downY and lastX/lastY become the record's start and end.
     */
    private int downX, downY, lastX, lastY;
    private OnShapeDrawnListener onShapeDrawnListener;

    public BoardView(Context context) {
        this(context, null);
    }

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The shape is created before any size is known; onSizeChanged passes the canvas size
        // later.
        setLayerSelected(true);
        initShape();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An empty view gets no bitmap, so touches and updateBitmap stay no-ops until a real size
        // arrives.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = mBitmap;
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        // The old content is copied to the top-left corner, so a resize keeps the drawing, cropped
        // if the view shrank.
        if (old != null) {
            mCanvas.drawBitmap(old, 0, 0, null);
        }
        // The shape turns board type 2 repeats about the centre of this size.
        shape.setCanvasSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        // Shapes other than curves are previewed here and committed on ACTION_UP.
        if (dragging && !(shape instanceof CurveShape)) {
            shape.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch to the views below this layer.
        if (!layerSelected || mBitmap == null) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                moved = false;
                downX = lastX = x;
                downY = lastY = y;
                if (shape instanceof CurveShape) {
                    // Taken before touchDown so move can redraw the growing curve over the
                    // untouched layer each time.
                    mBackup = mBitmap.copy(Bitmap.Config.ARGB_8888, false);
                }
                shape.touchDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move or release without an accepted ACTION_DOWN is not consumed.
                if (!dragging) {
                    return false;
                }
                move(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                // The release point is applied only if it differs from the last one, so a tap
                // released where it began still counts as not moved.
                if (x != lastX || y != lastY) {
                    move(x, y);
                }
                dragging = false;
                if (moved) {
                    finishStroke();
                } else {
                    // A tap draws nothing: the layer stays as it was and no stroke is recorded.
                    shape.reset();
                    mBackup = null;
                }
                break;
        }
        invalidate();
        return true;
    }

    private void move(int x, int y) {
        moved = true;
        lastX = x;
        lastY = y;
        shape.touchMove(x, y);
        if (shape instanceof CurveShape) {
            // Redraws the whole stroke over the bitmap as it was at ACTION_DOWN, so a translucent
            // stroke does not darken where its segments overlap.
            mBitmap.eraseColor(Color.TRANSPARENT);
            mCanvas.drawBitmap(mBackup, 0, 0, null);
            shape.draw(mCanvas);
            // Brush stamps are laid along the whole path again on top of the stroke.
            if (shape.paintStyle == 1) {
                shape.drawBitmap(mCanvas, ((CurveShape) shape).getPath());
            }
        }
    }

    /**
     * For a curve the bitmap already holds the stroke, so its path becomes the record; other
     * shapes are drawn into the bitmap only now and reset for the next drag. The paint is a fresh
     * snapshot of the current settings.
     */
    private void finishStroke() {
        ShapeResource r = new ShapeResource();
        r.mType = drawType;
        r.mStartX = downX;
        r.mStartY = downY;
        r.mEndX = lastX;
        r.mEndY = lastY;
        r.mPaint = makePaint();
        if (shape instanceof CurveShape) {
            WritablePath path = ((CurveShape) shape).getPath();
            path.mPaint = r.mPaint;
            r.mCurvePath = path;
            mBackup = null;
        } else {
            shape.draw(mCanvas);
            shape.reset();
        }
        // -1 when the parent is not a ViewGroup.
        r.layerIndex = getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).indexOfChild(this) : -1;
        r.layerTag = getTag();
        if (onShapeDrawnListener != null) {
            onShapeDrawnListener.onShapeDrawn(r);
        }
    }

    /**
     * Any unknown code, 123 included, yields a curve; the eraser width is used only by WipeShape.
     */
    private DrawShape createShape(int type, int eraser) {
        switch (type) {
            case 124:
                return new RectShape();
            case 125:
                return new OvalShape();
            case 126:
                return new LineShape();
            case TYPE_ERASER:
                return new WipeShape(eraser, Color.WHITE);
            case 128:
                return new PolygonShape();
            case 129:
                return new TriangleShape();
            default:
                return new CurveShape();
        }
    }

    /** The current paint settings (eraser: its width, clearing, no brush). */
    private WritablePaint makePaint() {
        boolean eraser = drawType == TYPE_ERASER;
        // Eraser strokes use white, the eraser width and full alpha; the brush fields stay unset
        // for them.
        WritablePaint p = new WritablePaint(eraser ? Color.WHITE : paintColor, eraser ? eraserWidth : paintWidth, eraser ? 255 : paintAlpha);
        p.mEraser = eraser;
        if (!eraser && paintModel != null) {
            p.mDrawableId = paintModel.getDrawableId();
            p.mBoardType = paintModel.getBoardType();
        }
        p.rebuild();
        return p;
    }

    /** Gives a shape a record's paint and its brush. */
    private void setup(DrawShape s, WritablePaint p) {
        s.setPaint(p);
        // The brush comes from the drawable id and board type stored in the paint, so a replayed
        // record draws with its own brush, not the current one.
        s.setBrush(getResources(), p.mEraser ? null : new PaintModel(0, p.mDrawableId, p.mBoardType, null));
        s.setCanvasSize(getWidth(), getHeight());
    }

    /** Creates the shape object for the current draw type with the current paint. */
    public void initShape() {
        shape = createShape(drawType, eraserWidth);
        setup(shape, makePaint());
    }

    private void applyPaint() {
        // The shape in use is not replaced mid-drag; new values reach it the next time initShape
        // runs outside a drag.
        if (!dragging) {
            initShape();
        }
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
        applyPaint();
    }

    public int getDrawType() {
        return drawType;
    }

    public void setPaintModel(PaintModel paintModel) {
        this.paintModel = paintModel;
        applyPaint();
    }

    public PaintModel getPaintModel() {
        return paintModel;
    }

    /** Only a selected layer takes strokes. */
    public void setLayerSelected(boolean selected) {
        layerSelected = selected;
    }

    public void setEraserWidth(int eraserWidth) {
        this.eraserWidth = eraserWidth;
        applyPaint();
    }

    public void changeColor(int color) {
        paintColor = color;
        applyPaint();
    }

    public void setPaintWidth(int width) {
        paintWidth = width;
        applyPaint();
    }

    /** @param transparence 0..100, 100 = opaque */
    public void setPaintAlpha(int transparence) {
        // Integer maths: 50 gives 50 * 255 / 100 = 127, 100 gives 255, 0 gives 0.
        paintAlpha = transparence * 255 / 100;
        applyPaint();
    }

    public void clearScreen() {
        if (mBitmap != null) {
            // Nothing is recorded and the listener is not told.
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    /**
     * Clears the bitmap and redraws the records in order: curves and eraser strokes from their
     * path (rebuilt from its points), the other shapes from type, start and end; each with its
     * own paint and brush.
     */
    public void updateBitmap(List<ShapeResource> list) {
        if (mBitmap == null) {
            return;
        }
        mBitmap.eraseColor(Color.TRANSPARENT);
        if (list != null) {
            for (ShapeResource r : list) {
                // Each record gets a new shape, so records never share state; the paint width
                // doubles as the eraser width.
                DrawShape s = createShape(r.mType, r.mPaint.mWidth);
                setup(s, r.mPaint);
                if (r.mCurvePath != null) {
                    // The path is redrawn from its stored points before drawing.
                    r.mCurvePath.rebuild();
                    s.drawPath(mCanvas, r.mCurvePath);
                } else {
                    // Other shapes are replayed by simulating a down at the start and a move to
                    // the end.
                    s.touchDown((int) r.mStartX, (int) r.mStartY);
                    s.touchMove((int) r.mEndX, (int) r.mEndY);
                    s.draw(mCanvas);
                }
            }
        }
        invalidate();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setOnShapeDrawnListener(OnShapeDrawnListener listener) {
        onShapeDrawnListener = listener;
    }

    public interface OnShapeDrawnListener {
        void onShapeDrawn(ShapeResource r);
    }
}
