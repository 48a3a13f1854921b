/*
 * Shows a highlighter settings popup built on the first show and reused afterwards, placed centred
 * across the screen with its bottom edge on the anchor's top. A size slider updates a live preview
 * and the width field, while five style views each set a style number from 1 to 5. Nothing is
 * reported while the popup is open; when it closes by any route, onDismiss passes the style, width
 * and transparence to the listener. Each show also sets the style, so the caller's value overrides
 * the last one picked in the popup.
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
import com.brarefen.board.databinding.LayoutBoardHighlighterBinding;
import com.brarefen.board.widget.PaintSeekBarView;

public class HighlighterPopup implements PopupWindow.OnDismissListener {

    private static final String TAG = "EraserDialog";
    private LayoutBoardHighlighterBinding binding;
    private PopupWindow popupWindow;
    private int paintWidth;
    /**
     * Overwritten on every show, so this starting value matters only until the first show.
     */
    private int highlighterType = 1;
    /**
     * Replaced by the constructor argument, so the 100 here never reaches the listener.
     */
    private int transparence = 100;

    private final Context context;

    private OnHighlighterChangeListener onHighlighterChangeListener;

    public HighlighterPopup(Context context, int paintWidth, int transparence, OnHighlighterChangeListener listener) {
        this.context = context;
        this.paintWidth = paintWidth;
        this.transparence = transparence;
        onHighlighterChangeListener = listener;
    }

    public void show(View anchorView, int highlighterType) {
        // Set before init so the preview built on first show uses the requested style; later shows
        // set it on the preview.
        this.highlighterType = highlighterType;
        // First show inflates and creates the popup; later shows reuse it and only refresh the
        // preview for the new style.
        if (popupWindow == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_board_highlighter, null, false);
            popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            binding.setOnClickListener(this::onItemViewClick);
            popupWindow.setOnDismissListener(this);
            init();
        } else {
            binding.paintPreview.setHighlighterType(highlighterType, paintWidth);
        }

        // 弹窗显示位置
        if (anchorView == null) {
            anchorView = ((Activity) context).getWindow().getDecorView();
        }
        // Only p[1], the anchor's top on screen, is used, to place the popup directly above it.
        int[] p = new int[2];
        anchorView.getLocationOnScreen(p);

        // With NO_GRAVITY the x and y are screen-window coordinates; a 1080 px screen, 600 px
        // popup width, anchor top at 1800 and popup height 400 give x = 240 and y = 1400.
        popupWindow.showAtLocation(anchorView,
                Gravity.NO_GRAVITY,
                (ScreenUtils.getScreenWidth() - getMeasuredWidth()) / 2
                , p[1] - getMeasureHeight());
    }

    private void init() {
        // The preview is drawn from the current style and width before the slider is seeded, so it
        // matches on first open.
        binding.paintPreview.setHighlighterType(highlighterType, paintWidth);
        binding.psv1.setProgress(paintWidth);
        binding.psv1.setListener(new PaintSeekBarView.OnChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                // Keeps the field and the preview in step as the slider moves; the listener sees
                // the width only on dismiss.
                paintWidth = progress;
                binding.paintPreview.setPaintSize(paintWidth);
            }
        });
        // This slider is hidden, so transparence normally stays at the constructor's value.
        binding.psv2.setVisibility(View.INVISIBLE);
        binding.psv2.setListener(new PaintSeekBarView.OnChangeListener() {
            @Override
            public void onProgressChanged(int progress) {
                transparence = progress;
            }
        });
    }

    /**
     * Style views 01 to 05 set styles 1 to 5; any other clicked view leaves the style unchanged,
     * and every click closes the popup.
     */
    public void onItemViewClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_highlighter_01) {
            highlighterType = 1;
        } else if (id == R.id.iv_highlighter_02) {
            highlighterType = 2;
        } else if (id == R.id.iv_highlighter_03) {
            highlighterType = 3;
        } else if (id == R.id.iv_highlighter_04) {
            highlighterType = 4;
        } else if (id == R.id.iv_highlighter_05) {
            highlighterType = 5;
        }
        dismiss();
    }

    /**
     * Each call re-measures the content at natural size; show relies on this before the popup has
     * been laid out.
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
     * Does nothing before the first show, while popupWindow is null.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Fires on each close, including taps outside, so the listener gets the last style, width and
     * transparence even without a style click.
     */
    @Override
    public void onDismiss() {
        if (onHighlighterChangeListener != null) {
            onHighlighterChangeListener.onHighlighterChange(highlighterType, paintWidth, transparence);
        }
    }


    /**
     * check receives the highlighter style number, 1 to 5 from this popup's own views, or whatever
     * show was last passed.
     */
    public interface OnHighlighterChangeListener {
        void onHighlighterChange(int check, int paintWidth, int transparence);
    }
}
