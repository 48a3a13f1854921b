package com.brarefen.board.adapter;

import android.content.Context;
import android.graphics.Color;

import com.brarefen.board.R;
import com.brarefen.board.model.PaintModel;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;

import java.util.List;

/**
 * Brushes of one group (groupId): each row shows the brush's stamp, a plain dot for a brush
 * without one; the selected row is tinted.
 */
public class PaintAdapter extends BaseRecylerAdapter<PaintModel> {
    public int groupId;
    /**
     * -1 matches no row, so nothing is tinted until selectPosition is called.
     */
    private int selectedPosition = -1;

    public PaintAdapter(Context context, List<PaintModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void selectPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        int stamp = getItem(position).getDrawableId();
        // A drawable id of 0 means the brush has no stamp, so the dot is shown instead.
        holder.setImageResource(R.id.iv_paint_brush, stamp != 0 ? stamp : R.mipmap.board_paint_dot);
        // ARGB colour. The top byte 0x66 (102 of 255) keeps the tint part-transparent.
        holder.itemView.setBackgroundColor(position == selectedPosition ? 0x664C9BFF : Color.TRANSPARENT);
    }
}
