/*
 * Shows a list of three format options at the bottom of the screen, highlights the one matching
 * formatType, and reports the chosen type number and the option's shown text when it closes. The
 * window and the initial highlight are set up only on the first show; later shows keep the state
 * left by earlier taps. A tap on an option stores its type and text and dismisses the popup;
 * onDismiss then hands both to the listener.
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
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.brarefen.board.R;
import com.brarefen.board.databinding.LayoutPhotoFormatBinding;

public class PhotoFormatPopup implements PopupWindow.OnDismissListener {
    private static final String TAG = "PhotoFormatPopup";
    private PopupWindow popupWindow;
    private final Context context;
    private LayoutPhotoFormatBinding binding;
    /**
     * Values 1 to 3 select an option. Any other value highlights none and leaves format null until
     * a tap, so closing without a tap then reports null text.
     */
    private int formatType;
    /**
     * Trimmed text of the last checked option, read from its view.
     */
    private String format;
    private PhotoFormatClickListener listener;

    public PhotoFormatPopup(Context context, int formatType, PhotoFormatClickListener clickListener) {
        this.context = context;
        this.formatType = formatType;
        this.listener = clickListener;
    }

    /**
     * The window always opens at the bottom of the activity's decor view whatever anchor is
     * passed, so context must be an Activity.
     */
    public void show(View view) {
        if (popupWindow == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_photo_format, null, false);
            popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            binding.setOnClickListener(this::onItemViewClick);
            popupWindow.setOnDismissListener(this);
            // Runs only when the window is first built; afterwards the highlight follows the last
            // tap.
            init();
        }
        if (view == null) {
            view = popupWindow.getContentView();
        }
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void init() {
        if (formatType == 1) {
            check(binding.tvFormat1);
        } else if (formatType == 2) {
            check(binding.tvFormat2);
        } else if (formatType == 3) {
            check(binding.tvFormat3);
        }
    }

    /**
     * Other ids keep the previous type, but the popup still closes.
     */
    public void onItemViewClick(View view) {
        if (view.getId() == R.id.tv_format_1) {
            formatType = 1;
            check(binding.tvFormat1);
        } else if (view.getId() == R.id.tv_format_2) {
            formatType = 2;
            check(binding.tvFormat2);
        } else if (view.getId() == R.id.tv_format_3) {
            formatType = 3;
            check(binding.tvFormat3);
        }
        dismiss();
    }

    /**
     * Resets all three options to the unselected colour before colouring the chosen one. For
     * example, tapping option 2 sets formatType to 2 and format to tvFormat2's trimmed text.
     */
    private void check(TextView tv) {
        binding.tvFormat1.setTextColor(Color.parseColor("#545455"));
        binding.tvFormat2.setTextColor(Color.parseColor("#545455"));
        binding.tvFormat3.setTextColor(Color.parseColor("#545455"));
        tv.setTextColor(Color.parseColor("#ffe0e0e1"));
        format = tv.getText().toString().trim();
    }

    /**
     * Unconstrained measure; popupWindow is null until the first show.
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
     * Fires on every dismissal, so the listener also hears the unchanged type and text when the
     * user taps outside.
     */
    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onFormat(formatType, format);
        }
    }

    public interface PhotoFormatClickListener {
        void onFormat(int formatType, String format);
    }
}
