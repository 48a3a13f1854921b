/*
 * Shows a centered text-entry popup over an Activity, with a color selector, and hands the
 * confirmed text and color to a callback. The popup and its bound layout are built on the first
 * show and reused after that, so typed text and the chosen color carry over between shows. While
 * the popup is open the host window is dimmed to 0.7 alpha, and the dismiss listener sets it back
 * to 1. The context must be an Activity, because show and setBackgroundAlpha cast it.
 */
package com.brarefen.board.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.brarefen.board.R;
import com.brarefen.board.databinding.LayoutBoardToolsTextBinding;
import com.brarefen.board.widget.color.ColorSelectorView;
import com.brarefen.common.utils.ToastUtils;

public class TextToolsPopup implements PopupWindow.OnDismissListener {
    private static final String TAG = "PaintToolsPopup";
    private PopupWindow popupWindow;
    private final Context context;
    //popupWindow布局
    private LayoutBoardToolsTextBinding binding;
    private onTextCallback callback;
    /**
     * Stays black until the selector reports a color, then keeps the last choice.
     */
    private int color = Color.BLACK;

    public TextToolsPopup(Context context, onTextCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void show() {
        // The window, the binding and the listeners exist only after this first-time setup.
        if (popupWindow == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_board_tools_text, null, false);
            popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            // Focus lets the text field take keyboard input, and outside taps dismiss the popup.
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Clicks in the layout reach onItemViewClick, which acts only on the confirm view.
            binding.setOnClickListener(this::onItemViewClick);
            popupWindow.setOnDismissListener(this);
            init();
        }
        // 设置背景透明度
        setBackgroundAlpha(context, 0.7f);
        //设置显示的位置
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void init() {
        binding.textColorSelector.setCallback(new ColorSelectorView.ColorSelectorCallback() {
            @Override
            public void onColorSelected(int color) {
                TextToolsPopup.this.color = color;

            }
        });
    }

    public void onItemViewClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            String text = binding.etContent.getText().toString();
            // Empty input keeps the popup open with a toast and sends nothing.
            if (TextUtils.isEmpty(text)){
                ToastUtils.showShort("请输入文字");
                return;
            }
            // Dismissing first runs onDismiss, which restores window alpha before the callback
            // runs.
            dismiss();
            if (callback != null) {
                callback.onText(text,color);
            }

        }
    }

    /**
     * Only valid after show, because popupWindow is null before that. Measuring unspecified gives
     * the natural wrap-content height.
     */
    public int getMeasureHeight() {
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return popupWindow.getContentView().getMeasuredHeight();
    }

    /**
     * Like the height, this needs show to have run; it returns the natural wrap-content width.
     */
    public int getMeasuredWidth() {
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return popupWindow.getContentView().getMeasuredWidth();
    }

    /**
     * Before the first show there is no window, so this does nothing.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    // 恢复背景透明度
    @Override
    public void onDismiss() {
        setBackgroundAlpha(context, 1f);
    }

    // 设置背景透明度
    public static void setBackgroundAlpha(Context mContext, float bgAlpha) {
        // Changing the window's alpha fades the whole Activity window, not just its background.
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    public interface onTextCallback {
        void onText(String text, int color);
    }
}
