/*
 * Adds a fixed gap below each RecyclerView item, 8dp by default or a given pixel count.
 */
package com.brarefen.board.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Vertical spacing below every item (8dp unless given in px).
 */
public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {
    private final int padding;

    public SimplePaddingDecoration(Context context) {
        this(context, SizeUtils.dp2px(8));
    }

    public SimplePaddingDecoration(Context context, int padding) {
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set; the other sides keep their values.
        outRect.bottom = padding;
    }
}
