/*
 * Shows nine fixed board backgrounds as a three-column grid of thumbnails and keeps track of which
 * one the user has picked. The view inflates its own layout, fills the grid from a hard-coded list
 * and hands it to an inner adapter that owns the selection. Callers read the choice back through
 * the two getters, which both go through the adapter's selected index.
 */
package com.brarefen.basics.ui.board;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.brarefen.basics.R;
import com.brarefen.basics.entitys.BgLayerModel;
import com.brarefen.basics.view.GridSpacesItemDecoration;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BgLayerView extends LinearLayout {

    /**
     * Created once in init() and holds the only selection state; the getters read it.
     */
    private MyAdapter adapter;
    public BgLayerView(Context context) {
        this(context, null);
    }

    public BgLayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgLayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the three-argument constructor, which the other two chain into, so every
     * construction path inflates and wires the grid.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_bg_layer_view, this);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Adds 15dp gaps between the three columns; the span count here must match the
        // GridLayoutManager's 3.
        rv.addItemDecoration(new GridSpacesItemDecoration(3, SizeUtils.dp2px(15), false));
        adapter = new MyAdapter(getContext(), getData(), R.layout.layout_bg_layer_view_item);
        rv.setAdapter(adapter);
    }

    /**
     * Each id equals its list position (0 to 8), so the selected position returned by getBoardBg()
     * also matches the model's id. The first three entries pass one resource and the rest pass
     * two.
     */
    private List<BgLayerModel> getData(){
        List<BgLayerModel> list = new ArrayList<>();
        list.add(new BgLayerModel(0, R.mipmap.icon_layer_bg_preview_01));
        list.add(new BgLayerModel(1, R.mipmap.icon_layer_bg_preview_02));
        list.add(new BgLayerModel(2, R.mipmap.icon_layer_bg_preview_03));
        list.add(new BgLayerModel(3, R.mipmap.icon_layer_bg_preview_04, R.mipmap.icon_layer_bg_04));
        list.add(new BgLayerModel(4, R.mipmap.icon_layer_preview_bg_05, R.mipmap.icon_layer_bg_05));
        list.add(new BgLayerModel(5, R.mipmap.icon_layer_preview_bg_06, R.mipmap.icon_layer_bg_06));
        list.add(new BgLayerModel(6, R.mipmap.icon_layer_preview_bg_07, R.mipmap.icon_layer_bg_07));
        list.add(new BgLayerModel(7, R.mipmap.icon_layer_preview_bg_08, R.mipmap.icon_layer_bg_08));
        list.add(new BgLayerModel(8, R.mipmap.icon_layer_preview_bg_09, R.mipmap.icon_layer_bg_09));
        return list;
    }

    /**
     * Returns the grid position, 0 until the user taps another item.
     */
    public int getBoardBg() {
        return adapter.getSelectedPosition();
    }

    public BgLayerModel getBoardBgModel() {
        return adapter.getItem(adapter.getSelectedPosition());
    }

    /**
     * Stores the selection as a position rather than on the models, so only one item can ever be
     * highlighted.
     */
    private static class MyAdapter extends BaseRecylerAdapter<BgLayerModel>{
        /**
         * Starting at 0 means the first background is selected before any tap.
         */
        private int selectedPosition = 0;
        public MyAdapter(Context context, List<BgLayerModel> data, int layoutResId) {
            super(context, data, layoutResId);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public void convert(MyRecylerViewHolder holder, final int i) {
            holder.getView(R.id.iv).setBackgroundResource(getItem(i).getResId());
            if (selectedPosition==i){
                holder.getView(R.id.iv_select).setBackgroundResource(R.mipmap.icon_layer_bg_selected);
            } else {
                holder.getView(R.id.iv_select).setBackground(null);
            }

            // The listener captures the position at bind time. That holds because the list never
            // changes after construction.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = i;
                    // Rebinds every row so the old item's overlay is cleared and the new one gets
                    // the selected icon.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
