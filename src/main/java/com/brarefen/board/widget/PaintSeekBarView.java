/*
 * Builds a horizontal row from a 0..100 SeekBar and a label showing its value, both created in
 * code. Every progress change, whether from the user or from setProgress, updates the label and is
 * passed to the listener if one is set.
 */
package com.brarefen.board.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A 0..100 slider (size or transparence) with its value as a label; every change is reported.
 */
public class PaintSeekBarView extends LinearLayout {
    private final SeekBar seekBar;
    private final TextView label;
    private OnChangeListener listener;

    public PaintSeekBarView(Context context) {
        this(context, null);
    }

    public PaintSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        // The 0..100 range matches the transparence scale BoardView.setPaintAlpha expects.
        seekBar.setMax(100);
        // Zero width with weight 1 lets the bar take all space the label leaves.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        label = new TextView(context);
        // Matches the bar's starting progress of 0 until the first change.
        label.setText("0");
        label.setMinEms(2);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser is ignored, so programmatic changes are reported too.
                label.setText(String.valueOf(progress));
                if (listener != null) {
                    listener.onProgressChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public interface OnChangeListener {
        void onProgressChanged(int progress);
    }
}
