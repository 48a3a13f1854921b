/*
 * Shows canvas-size choices in a list where at most one row is checked; clicking a row moves the
 * check there and redraws every row, and getSelectedData returns the model at the checked index.
 */
package com.brarefen.basics.adapter;

import android.content.Context;
import android.view.View;

import com.brarefen.basics.R;
import com.brarefen.basics.entitys.CanvasSizeModel;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;

import java.util.List;

public class CanvasSizeAdapter extends BaseRecylerAdapter<CanvasSizeModel> {

    public CanvasSizeAdapter(Context context, List<CanvasSizeModel> list, int layoutId) {
        super(context, list, layoutId);
    }

    /**
     * Starts at 2, so the third row appears checked before any click; getSelectedData reads this
     * same index.
     */
    private int selectedPosition = 2;

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        holder.setImageResource(R.id.iv, mDatas.get(position).getResId());
        holder.setText(R.id.tv_name, mDatas.get(position).getName());
        holder.setText(R.id.tv_size, mDatas.get(position).getSize());
        holder.getView(R.id.iv_check).setSelected(selectedPosition == position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the index captured when this row was bound, then the full refresh rebinds
                // each row so only the new one has its check selected.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    public void selectPosition(int position) {
    }

    public CanvasSizeModel getSelectedData() {
        return getItem(selectedPosition);
    }
}
