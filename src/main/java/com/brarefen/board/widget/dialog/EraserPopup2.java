/*
 * Shows an eraser popup with a radio group of eraser choices, built on the first show and reused
 * afterwards. The checked option is kept in a static field, so a new popup reopens with the last
 * choice made in any earlier one. The popup drops below an anchor view, shifted sideways by the
 * screen x of a second view. On close it passes eraserWidth and transparence to the listener; no
 * code in this class changes either after construction, so the listener receives the constructor's
 * width and 0.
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
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.brarefen.board.R;
import com.brarefen.board.databinding.LayoutBoardEraser2Binding;
import com.brarefen.board.listener.OnPaintChangeListener;

public class EraserPopup2 implements PopupWindow.OnDismissListener {

    private static final String TAG = "EraserPopup2";
    private LayoutBoardEraser2Binding binding;
    private PopupWindow popupWindow;
    private int eraserWidth;
    private int transparence;

    private final Context context;
    /**
     * Static, so the choice outlives each popup instance; it starts on the first eraser option.
     */
    private static int checkId = R.id.iv_paint_eraser_1;
    private OnPaintChangeListener onPaintChangeListener;

    public EraserPopup2(Context context, int eraserWidth, OnPaintChangeListener listener) {
        this.context = context;
        this.eraserWidth = eraserWidth;
        onPaintChangeListener = listener;
    }

    /**
     * location must not be null, since its screen position is read unconditionally below;
     * anchorView may be null.
     */
    public void show(View anchorView, View location) {
        if (popupWindow == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_board_eraser2, null, false);
            popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            binding.setOnClickListener(this::onItemViewClick);
            popupWindow.setOnDismissListener(this);
            init();
        }

        // 弹窗显示位置
        if (anchorView == null) {
            // A null anchor falls back to the activity's decor view, so the context must be an
            // activity in that case.
            anchorView = ((Activity) context).getWindow().getDecorView();
        }
        int[] p = new int[2];
        anchorView.getLocationOnScreen(p);

        int[] xy = new int[2];
        location.getLocationOnScreen(xy);
        // The x offset is the second view's screen x less 2 dp; at x = 300 px and 3 px per dp this
        // gives 300 - 6 = 294 px from the anchor's left edge.
        popupWindow.showAsDropDown(anchorView, xy[0] - SizeUtils.dp2px(2), 0);

    }


    /**
     * Restores the last stored choice before attaching the listener, so restoring it does not fire
     * the callback into checkId.
     */
    private void init() {
        binding.rg.check(checkId);
        binding.rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkId = checkedId;
            }
        });
    }

    /**
     * Any click routed here closes the popup; the radio choice is already stored by the group
     * listener.
     */
    public void onItemViewClick(View view) {
        dismiss();
    }

    /**
     * Measures at natural size because the popup is wrap-content and may not be laid out yet.
     */
    public int getMeasureHeight() {
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        return popupWindow.getContentView().getMeasuredHeight();
    }

    public int getMeasuredWidth() {
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        return popupWindow.getContentView().getMeasuredWidth();
    }

    /**
     * Does nothing if show has never run.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (onPaintChangeListener != null) {
            onPaintChangeListener.onPaintSizeChanged(eraserWidth);
            onPaintChangeListener.onPaintTransparenceChanged(transparence);
        }
    }
}
