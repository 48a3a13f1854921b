/*
 * Shows a shape picker below an anchor view, highlights the shape that matches the current draw
 * type, and reports the chosen draw type through a callback when it closes. show records the draw
 * type and callback, builds the window only on the first call, resets the highlight and places the
 * popup horizontally centred on the screen. A tap on a shape stores its draw type and dismisses
 * the popup; onDismiss then passes drawType to the callback, so closing without a tap reports the
 * type that show received.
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
import com.brarefen.board.databinding.LayoutBoardPaintShapeBinding;
import com.brarefen.board.widget.BoardView;

public class PaintShapePopup implements PopupWindow.OnDismissListener {
    private PopupWindow popupWindow;
    private Context context;
    private LayoutBoardPaintShapeBinding binding;
    /**
     * Set by show and by a tap; whatever value it holds at dismissal is what the callback
     * receives.
     */
    private int drawType;
    private PaintShapeCallback callback;

    public PaintShapePopup(Context context) {
        this.context = context;
    }

    /**
     * Returns without showing anything when context is null. The callback is replaced on each
     * call, so only the latest caller is notified. With no anchor, the activity's decor view is
     * used, which requires context to be an Activity.
     */
    public void show(View view, int drawType, PaintShapeCallback callback) {
        if (context == null) {
            return;
        }
        this.drawType = drawType;
        this.callback = callback;
        if (popupWindow == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_board_paint_shape, null, false);
            popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            binding.setOnCLickListener(this::onClickCallback);
            popupWindow.setOnDismissListener(this);
        }
        setSelectedPaint();
        if (view == null) {
            view = ((Activity) context).getWindow().getDecorView();
        }
        int[] locations = new int[2];
        // locations[0] feeds the x offset below. For example, a 1080px screen, a 400px popup and
        // an anchor at x 100 give (1080 - 400) / 2 - 100 = 240.
        view.getLocationOnScreen(locations);
        // The x offset is relative to the anchor, so the anchor's x is taken off to centre the
        // popup on the screen.
        popupWindow.showAsDropDown(view, (ScreenUtils.getScreenWidth() - getMeasuredWidth()) / 2 - locations[0], 0);
    }

    /**
     * Unconstrained measure of the content; popupWindow must already exist, which show ensures.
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

    // draw types: 123 curve, 124 rect, 125 round, 126 line, 128 polygon, 129 triangle
    private void setSelectedPaint() {
        // A reused window first clears the highlight of an earlier shape.
        for (View v : new View[]{binding.ivPaintCurve, binding.ivPaintLine, binding.ivPaintRound, binding.iVPaintRect, binding.ivPaintTriangle, binding.ivPaintPolygon}) {
            v.setBackgroundResource(0);
        }
        // A draw type that matches none of these branches leaves every icon without a highlight.
        if (drawType == BoardView.TYPE_CURVE) {
            binding.ivPaintCurve.setBackgroundResource(R.mipmap.icon_paint_selected);
        } else if (drawType == 126) {
            binding.ivPaintLine.setBackgroundResource(R.mipmap.icon_paint_selected);
        } else if (drawType == 125) {
            binding.ivPaintRound.setBackgroundResource(R.mipmap.icon_paint_selected);
        } else if (drawType == 124) {
            binding.iVPaintRect.setBackgroundResource(R.mipmap.icon_paint_selected);
        } else if (drawType == 129) {
            binding.ivPaintTriangle.setBackgroundResource(R.mipmap.icon_paint_selected);
        } else if (drawType == 128) {
            binding.ivPaintPolygon.setBackgroundResource(R.mipmap.icon_paint_selected);
        }
    }

    /**
     * Ids not listed here keep the current drawType, but every tap still dismisses the popup, so
     * the callback fires either way.
     */
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_paint_curve) {
            drawType = BoardView.TYPE_CURVE;
        } else if (view.getId() == R.id.iv_paint_line) {
            drawType = 126;
        } else if (view.getId() == R.id.iv_paint_round) {
            drawType = 125;
        } else if (view.getId() == R.id.iV_paint_rect) {
            drawType = 124;
        } else if (view.getId() == R.id.iv_paint_triangle) {
            drawType = 129;
        } else if (view.getId() == R.id.iv_paint_polygon) {
            drawType = 128;
        }
        dismiss();
    }

    /**
     * Runs on any dismissal, including outside taps, and reports drawType whether or not it
     * changed.
     */
    @Override
    public void onDismiss() {
        if (callback != null) {
            callback.onPaintShape(drawType);
        }
    }

    /**
     * Receives the draw type held when the popup closes.
     */
    public interface PaintShapeCallback {
        void onPaintShape(int drawType);
    }
}
