/*
 * Shows a small popup menu with share, rename and delete buttons beside an anchor view and passes
 * the tapped choice to a MoreClickListener. The PopupWindow and its binding are built on the first
 * show and reused afterwards. Each show reapplies the folder-dependent visibility and click
 * handler, then positions the window. A tap dismisses the popup first and then calls the matching
 * listener method when a listener was given. The size getters measure the popup's content, so show
 * must have run at least once before they are called.
 */
package com.brarefen.basics.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.brarefen.basics.R;
import com.brarefen.basics.databinding.LayoutWorkMoreBinding;

/**
 * 更多操作的弹窗
 */
public class WorkMorePopup {
    private Context context;
    private PopupWindow popupWindow;

    private LayoutWorkMoreBinding binding;
    private WorkMorePopup.MoreClickListener listener;
    //是否文件夹
    private boolean isFolder = false;

    public WorkMorePopup(Context context, WorkMorePopup.MoreClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public WorkMorePopup(Context context, boolean isFolder, WorkMorePopup.MoreClickListener listener) {
        this.context = context;
        this.isFolder = isFolder;
        this.listener = listener;
    }

    public void show(View v) {
        if(context == null){
            return;
        }
        // Built once per instance; later calls to show reuse the same window and binding.
        if (popupWindow == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_work_more, null, false);
            popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        init();
        // With no anchor given, the popup's own content view serves as the anchor.
        if(v == null){
            v = popupWindow.getContentView();
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The popup sits half the anchor's width to the right and half its own height up. If its
        // bottom would then pass the screen height, it is lifted by a further full height.
        // Example: an anchor at y 1800 and 100 tall, a popup 300 tall and a screen 2000 tall give
        // 1800+100-150+300 = 2050, so the y offset becomes -450 instead of -150.
        int offset = -getMeasureHeight() / 2;
        if (location[1] + v.getMeasuredHeight() + offset + getMeasureHeight() > ScreenUtils.getScreenHeight()) {
            popupWindow.showAsDropDown(v, v.getMeasuredWidth() / 2, -getMeasureHeight() - getMeasureHeight() / 2, 0);
        } else {
            popupWindow.showAsDropDown(v, v.getMeasuredWidth() / 2, -getMeasureHeight() / 2, 0);
        }
    }

    private void init() {
        // Folders get no share button; the divider turns INVISIBLE rather than GONE, so it still
        // keeps its space in the layout.
        binding.ivShare.setVisibility(isFolder ? View.GONE : View.VISIBLE);
        binding.vLine1.setVisibility(isFolder?View.INVISIBLE:View.VISIBLE);
        binding.setOnClickListener(this::onItemViewClick);
    }

    public void onItemViewClick(View view) {
        // Dismissal comes before dispatch, so the popup closes for any clicked id, even one with
        // no handler.
        dismiss();
        if (view.getId() == R.id.iv_share) {
            if(listener != null){
                listener.onShare();
                }
        } else if (view.getId() == R.id.iv_rename) {
            if(listener != null){
                listener.onRename();
                }
        }else if(view.getId() == R.id.iv_delete){
            if(listener != null){
                listener.onDelete();
            }
        }
    }

    public int getMeasureHeight(){
        // UNSPECIFIED in both directions gives the content's natural wrap size. This needs show
        // to have created popupWindow first.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return popupWindow.getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth(){
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return popupWindow.getContentView().getMeasuredWidth();
    }

    public void dismiss(){
        if(popupWindow != null){
            popupWindow.dismiss();
        }
    }

    public interface MoreClickListener {

        void onShare();

        void onRename();

        void onDelete();
    }
}
