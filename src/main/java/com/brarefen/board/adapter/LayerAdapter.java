/*
 * Binds each LayerInfo to a row showing its bitmap and an eye icon for its visible flag. Tapping
 * the icon flips the flag, rebinds the row and reports it to the listener.
 */
package com.brarefen.board.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.brarefen.board.R;
import com.brarefen.board.listener.ButtonClickListener;
import com.brarefen.board.model.LayerInfo;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;

import java.util.List;

/**
 * Rows of the layer list: the layer's preview and its visibility icon; a tap on the icon flips
 * the layer's visible flag and reports it. The selected row is tinted.
 */
public class LayerAdapter extends BaseRecylerAdapter<LayerInfo> {
    private final ButtonClickListener<LayerInfo> listener;
    /**
     * -1 means no row is tinted; selectPosition only stores the value, so the caller must notify
     * the adapter for the tint to move.
     */
    private int selectedPosition = -1;

    public LayerAdapter(Context context, List<LayerInfo> data, int layoutId, ButtonClickListener<LayerInfo> listener) {
        super(context, data, layoutId);
        this.listener = listener;
    }

    public void selectPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        LayerInfo info = getItem(position);
        ((ImageView) holder.getView(R.id.iv_layer_preview)).setImageBitmap(info.getBitmap());
        holder.setImageResource(R.id.iv_layer_visibility, info.isVisible() ? R.mipmap.icon_layer_visible : R.mipmap.icon_layer_invisible);
        // The handler holds the position from bind time and flips the flag before notifying, so
        // the rebind shows the new icon and the listener receives the updated LayerInfo.
        holder.getView(R.id.iv_layer_visibility).setOnClickListener(v -> {
            info.setVisible(!info.isVisible());
            notifyItemChanged(position);
            if (listener != null) {
                listener.onButtonClick(v, position, info);
            }
        });
        holder.itemView.setBackgroundColor(position == selectedPosition ? 0x664C9BFF : Color.TRANSPARENT);
    }
}
