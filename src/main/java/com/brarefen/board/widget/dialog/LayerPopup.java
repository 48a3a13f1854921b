/*
 * Shows a layer panel as a popup laid over an anchor view, with a fixed background row and a list
 * of layers fed by setLayerData. Taps on the panel are reported through OnLayerListener. The popup
 * and its binding are built lazily on the first show and reused after that. initLayers rebuilds
 * the adapter on every show, so layer data has to be pushed again after each show. The background
 * row's visibility flag is kept here and flips locally before the listener is told.
 */
package com.brarefen.board.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.brarefen.board.R;
import com.brarefen.board.adapter.LayerAdapter;
import com.brarefen.board.databinding.LayoutBoardLayerBinding;
import com.brarefen.board.listener.ButtonClickListener;
import com.brarefen.board.model.LayerInfo;
import com.brarefen.board.widget.SimplePaddingDecoration;
import com.brarefen.common.base.BaseRecylerAdapter;

import java.util.List;

public class LayerPopup {

    private OnLayerListener listener;

    private Context context;

    private LayerAdapter layerAdapter;

    private PopupWindow popupWindow;

    private LayoutBoardLayerBinding binding;

    /**
     * Current state of the background row's eye icon. show sets it and onClickCallback toggles it.
     */
    private boolean bgVisible;

    public LayerPopup(Context context, OnLayerListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * A null context makes this a no-op. bgVisible sets the background row's icon, and a null
     * anchor falls back to the activity's decor view.
     */
    public void show(View anchorView, boolean bgVisible) {
        if (context == null) {
            return;
        }
        this.bgVisible = bgVisible;
        // Built only once. Later calls reuse the same window and binding, so both click listeners
        // are attached a single time.
        if (popupWindow == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_board_layer, null, false);
            popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setAnimationStyle(0);
            binding.setOnClickListener(this::onClickCallback);
            binding.bgLayer.ivLayerVisibility.setOnClickListener(this::onClickCallback);
        }
        // Runs on every show and replaces any earlier adapter with a fresh one holding no data.
        initLayers();
        if(anchorView == null) {
            anchorView = ((Activity) context).getWindow().getDecorView();
        }
        int[] locationAnchor = new int[2];
        anchorView.getLocationOnScreen(locationAnchor);
        // A y offset of minus the anchor's measured height puts the popup's top at the anchor's
        // top instead of below it, so the panel covers the anchor.
        popupWindow.showAsDropDown(anchorView, 0, -anchorView.getMeasuredHeight());
    }

    private void initLayers() {
        binding.bgLayer.tvLayerName.setVisibility(View.VISIBLE);
        binding.bgLayer.ivLayerVisibility.setImageResource(bgVisible ? R.mipmap.icon_layer_visible : R.mipmap.icon_layer_invisible);
        // reverseLayout is true, so items are laid out from the bottom and position 0 sits at the
        // bottom of the list.
        binding.rvLayer.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, true));
        // The guard keeps repeated shows from stacking another 4dp padding decoration each time.
        if (binding.rvLayer.getItemDecorationCount() == 0) {
            binding.rvLayer.addItemDecoration(new SimplePaddingDecoration(context, SizeUtils.dp2px(4)));
        }
        layerAdapter = new LayerAdapter(context, null, R.layout.item_layer, new ButtonClickListener<LayerInfo>() {
            @Override
            public void onButtonClick(View view, int position, LayerInfo layerInfo) {
                if(listener != null) {
                    listener.onLayerVisibilityChanged(position, layerInfo.isVisible());
                }
            }
        });
        layerAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // The selection is updated and the whole list redrawn before the listener is told,
                // so the highlight already follows the tap.
                layerAdapter.selectPosition(position);
                layerAdapter.notifyDataSetChanged();
                if(listener != null) {
                    listener.onLayerSelectedChange(position);
                }
            }
        });
        binding.rvLayer.setAdapter(layerAdapter);
    }

    /**
     * Relies on the binding created by show. addAllAndClear replaces the adapter's items with
     * data. index is both selected and scrolled into view with zero offset.
     */
    public void setLayerData(List<LayerInfo> data, int index, int boardBgLayerColor) {
        if(layerAdapter == null) {
            initLayers();
        }

        binding.bgLayer.ivLayerPreview.setBackgroundColor(boardBgLayerColor);
        layerAdapter.addAllAndClear(data);
        layerAdapter.selectPosition(index);
        layerAdapter.notifyDataSetChanged();
        ((LinearLayoutManager)binding.rvLayer.getLayoutManager()).scrollToPositionWithOffset(index, 0);
    }

    /**
     * Measures with UNSPECIFIED specs, which gives the content's natural size whatever the screen
     * limits. popupWindow must already exist, so show has to run first.
     */
    public int getMeasureHeight() {
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return popupWindow.getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth() {
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return popupWindow.getContentView().getMeasuredWidth();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Shared handler for the binding's click target and the background eye icon. Add-layer is
     * forwarded to the listener. The eye icon flips bgVisible, swaps the icon and then reports the
     * new value.
     */
    public void onClickCallback(View view) {
        if(view.getId() == R.id.iv_add_layer){
            if(listener != null) {
                listener.addLayer();
            }
        }else if(view.getId() == R.id.iv_layer_visibility){
            bgVisible = !bgVisible;
            binding.bgLayer.ivLayerVisibility.setImageResource(bgVisible ? R.mipmap.icon_layer_visible : R.mipmap.icon_layer_invisible);
            if(listener != null) {
                listener.onBgVisibilityChanged(bgVisible);
            }
        }
    }

    /**
     * Callback contract. The positions are adapter positions in the layer list.
     */
    public interface OnLayerListener {
        void addLayer();
        void onBgVisibilityChanged(boolean visible);
        void onLayerVisibilityChanged(int position, boolean visible);
        void onLayerSelectedChange(int position);
    }

}
