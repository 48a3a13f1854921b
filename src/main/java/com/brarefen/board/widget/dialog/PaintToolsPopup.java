/*
 * Shows a small tools menu, centred horizontally just above an anchor view, whose two entries ask
 * the listener to add text or an image. The window is built on the first show and reused
 * afterwards, and any tap closes it before the matching listener method is called.
 */
package com.brarefen.board.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.brarefen.board.R;
import com.brarefen.board.databinding.LayoutBoardToolsBinding;

public class PaintToolsPopup implements PopupWindow.OnDismissListener {
    private static final String TAG = "PaintToolsPopup";
    private PopupWindow popupWindow;
    private final Context context;
    private LayoutBoardToolsBinding binding;
    private PaintToolsClickListener listener;

    public PaintToolsPopup(Context context, PaintToolsClickListener clickListener) {
        this.context = context;
        this.listener = clickListener;
    }

    /**
     * With no anchor, the activity's decor view is used, so context must be an Activity. For
     * example, an anchor whose top is at y 800 and content 120px tall put the popup's top at 680,
     * so its bottom edge meets the anchor's top; on a 1080px screen, a 300px-wide popup starts at
     * x 390.
     */
    public void show(View view) {
        if (popupWindow == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_board_tools, null, false);
            popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            binding.setOnClickListener(this::onItemViewClick);
            popupWindow.setOnDismissListener(this);
            init();
        }
        if (view == null) {
            view = ((Activity) context).getWindow().getDecorView();
        }
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, (ScreenUtils.getScreenWidth() - getMeasuredWidth()) / 2, locations[1] - getMeasureHeight());
    }

    private void init() {
    }

    /**
     * Taps on ids other than the two entries only close the menu, and a null listener is
     * tolerated.
     */
    public void onItemViewClick(View view) {
        dismiss();
        if (view.getId() == R.id.tv_tool_text) {
            if (listener != null) {
                listener.onAddText();
            }
        } else if (view.getId() == R.id.tv_tool_image) {
            if (listener != null) {
                listener.onAddImage();
            }
        }
    }

    /**
     * Unconstrained measure; the window must have been built by show first.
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

    @Override
    public void onDismiss() {
    }

    /**
     * Receives the entry the user tapped, after the popup has already been dismissed.
     */
    public interface PaintToolsClickListener {
        void onAddText();

        void onAddImage();
    }
}
