/*
 * Shows a preview stroke on a fixed S-shaped cubic curve across the view, drawn through a
 * DrawShape so brushes and board type repeats appear as in the board. Colour and alpha live in
 * fields and reach the shape only when setPaintSize builds a new paint, which is why the brush and
 * highlighter setters end by calling it.
 */
package com.brarefen.board.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.brarefen.board.model.PaintModel;
import com.brarefen.board.widget.shape.DrawShape;
import com.brarefen.board.widget.shape.WritablePaint;

/**
 * Draws a sample wave with the chosen size, brush or highlighter.
 */
public class PaintPreviewView extends View {
    private static final int[] HIGHLIGHTER_COLORS = {0xFFFFEB3B, 0xFF8BC34A, 0xFFFF4081, 0xFF29B6F6, 0xFFFF9800};
    private final DrawShape shape = new DrawShape();
    private final Path path = new Path();
    private int color = Color.BLACK, alpha = 255;

    public PaintPreviewView(Context context) {
        this(context, null);
    }

    public PaintPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintSize(int size) {
        shape.setPaint(new WritablePaint(color, Math.max(size, 1), alpha));
        invalidate();
    }

    public void setPaintBrush(PaintModel paintModel, int size) {
        shape.setBrush(getResources(), paintModel);
        setPaintSize(size);
    }

    /** The colour the highlighter of type 1..5 draws in. */
    public static int highlighterColor(int type) {
        // floorMod wraps any int: type 1 gives index 0, 6 gives 0 again, 0 gives 4.
        return HIGHLIGHTER_COLORS[Math.floorMod(type - 1, HIGHLIGHTER_COLORS.length)];
    }

    /** Highlighter types 1..5: a translucent stroke in the type's colour. */
    public void setHighlighterType(int type, int width) {
        color = highlighterColor(type);
        // 100 of 255, so the stroke is translucent.
        alpha = 100;
        setPaintSize(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // Keeps the round caps inside the view, at most a quarter of the width: width 20 in a 60
        // px view gives min(20, 15) = 15.
        float pad = Math.min(shape.mPaintWidth, w / 4f);
        path.reset();
        path.moveTo(pad, h / 2f);
        path.cubicTo(w / 3f, 0, w * 2 / 3f, h, w - pad, h / 2f);
        shape.setCanvasSize(w, h);
        shape.drawPath(canvas, path);
    }
}
