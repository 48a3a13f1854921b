/*
 * Lays out one swatch view per colour from ColorManager's smart colours in a ten-column grid, each
 * with a thin grey frame. A tap rebuilds every swatch's background so only the tapped one has the
 * thick dark frame, then reports the colour. Selection state lives only in the views.
 */
package com.brarefen.board.widget.color;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

import com.blankj.utilcode.util.SizeUtils;

/**
 * The 30 smart colours of ColorManager as swatches, ten a row; tapping one selects it (framed)
 * and reports its colour.
 */
public class ColorSelectorView extends GridLayout {
    private ColorSelectorCallback callback;

    public ColorSelectorView(Context context) {
        this(context, null);
    }

    public ColorSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(10);
        int size = SizeUtils.dp2px(24), margin = SizeUtils.dp2px(3);
        for (int color : ColorManager.getInstance(context).getSmartColor()) {
            View swatch = new View(context);
            swatch.setBackground(swatchDrawable(color, false));
            // The lambda captures this swatch's colour, so the callback gets it without looking it
            // up.
            swatch.setOnClickListener(v -> select(v, color));
            LayoutParams lp = new LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(margin, margin, margin, margin);
            addView(swatch, lp);
        }
    }

    private GradientDrawable swatchDrawable(int color, boolean selected) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke(SizeUtils.dp2px(selected ? 3 : 1), selected ? Color.DKGRAY : Color.LTGRAY);
        return d;
    }

    private void select(View swatch, int color) {
        // Backgrounds are rebuilt by index, so child i must still be the swatch for colour i of
        // this list, as added in the constructor.
        int[] colors = ColorManager.getInstance(getContext()).getSmartColor();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // setSelected keeps the view state in line with the frame drawn.
            child.setSelected(child == swatch);
            child.setBackground(swatchDrawable(colors[i], child == swatch));
        }
        if (callback != null) {
            callback.onColorSelected(color);
        }
    }

    public void setCallback(ColorSelectorCallback callback) {
        this.callback = callback;
    }

    public interface ColorSelectorCallback {
        void onColorSelected(int color);
    }
}
