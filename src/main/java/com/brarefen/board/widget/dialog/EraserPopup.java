/*
 * Builds an eraser settings popup lazily on the first show and reuses it on later shows. A size
 * slider writes the chosen width into a field, a second slider is hidden but would write
 * transparence, and no value is sent while the popup is open. When the popup closes, by a click in
 * it or a tap outside, onDismiss passes the held width and transparence to the listener. show
 * centres the popup across the screen just below the anchor view.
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

import com.blankj.utilcode.util.ScreenUtils;
import com.brarefen.board.R;
import com.brarefen.board.databinding.LayoutBoardEraserBinding;
import com.brarefen.board.listener.OnPaintChangeListener;
import com.brarefen.board.widget.PaintSeekBarView;

public class EraserPopup implements PopupWindow.OnDismissListener {

    private static final String TAG = "EraserDialog";
    private LayoutBoardEraserBinding binding;
    private PopupWindow popupWindow;
    private int eraserWidth;
    private int transparence;

    private final Context context;

    private OnPaintChangeListener onPaintChangeListener;

    /**
     * eraserWidth seeds the size slider on first show; transparence starts at 0 and changes only
     * through the hidden second slider.
     */
    public EraserPopup(Context context, int eraserWidth, OnPaintChangeListener listener) {
        this.context = context;
        this.eraserWidth = eraserWidth;
        onPaintChangeListener = listener;
    }

    /**
     * The first call inflates the layout and creates the popup; later calls only position and show
     * the existing one, keeping slider values between shows.
     */
    public void show(View anchorView) {
        if (popupWindow == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_board_eraser, null, false);
            popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Outside-touchable and focusable together let a tap outside close the popup, which
            // then runs onDismiss.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            binding.setOnClickListener(this::onItemViewClick);
            popupWindow.setOnDismissListener(this);
            // init needs the binding, so it runs only here, after inflation.
            init();
        }

        // 弹窗显示位置
        if (anchorView == null) {
            // Without an anchor the popup anchors to the activity's decor view.
            anchorView = ((Activity) context).getWindow().getDecorView();
        }
        // Filled with the anchor's screen x and y; only x is used, to turn a screen-centred x into
        // an anchor-relative offset.
        int[] p = new int[2];
        anchorView.getLocationOnScreen(p);

        // Horizontal offset centres the popup across the screen: a 1080 px screen and 600 px
        // content give (1080 - 600) / 2 = 240, less the anchor's x, as the offset is relative to it.
        popupWindow.showAsDropDown(anchorView, (ScreenUtils.getScreenWidth() - getMeasuredWidth()) / 2 - p[0], 0);

    }

    /**
     * Fills the shared title and description labels and seeds the size slider; slider moves only
     * update the field, so the listener hears of them once, on dismiss.
     */
    private void init() {
        binding.include.tvTitle.setText("橡皮擦");
        binding.include.tvDesc.setText("橡皮擦");
        binding.include.psv1.setProgress(eraserWidth);
        binding.include.psv1.setListener(new PaintSeekBarView.OnChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                eraserWidth = progress;
            }
        });
        binding.include.psv2.setVisibility(View.INVISIBLE);
        binding.include.psv2.setListener(new PaintSeekBarView.OnChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                transparence = progress;
            }
        });
    }

    /**
     * Every click routed here closes the popup; the chosen values go out through onDismiss, not
     * here.
     */
    public void onItemViewClick(View view) {
        dismiss();
    }

    /**
     * Passing UNSPECIFIED, whose value is 0, as the whole spec measures the content at its natural
     * size; each call re-measures.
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
     * Does nothing before the first show, while popupWindow is still null.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Runs on every close, however it happens, so the listener gets the width and transparence
     * each time.
     */
    @Override
    public void onDismiss() {
        if (onPaintChangeListener != null) {
            onPaintChangeListener.onPaintSizeChanged(eraserWidth);
            onPaintChangeListener.onPaintTransparenceChanged(transparence);
        }
    }
}
