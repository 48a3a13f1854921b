package com.brarefen.board.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture layer of the board (template or photo), fitted into the layer frame.
 */
public class BoardImageView extends AppCompatImageView {

    public BoardImageView(Context context) {
        this(context, null);
    }

    public BoardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs after super, so it overrides any scaleType given in XML; FIT_CENTER keeps the
        // aspect ratio.
        setScaleType(ScaleType.FIT_CENTER);
    }
}
