/*
 * Wraps a content view with a delete control overlapping its top-right corner and moves itself by
 * translation while dragged. The public constructor uses an ImageView capped at 200dp a side; the
 * protected one lets subclasses supply other content. Deletion only calls the listener; removing
 * the view is left to it.
 */
package com.brarefen.board.widget.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.brarefen.board.R;

/**
 * A picture sticker: dragging moves it (translation), the delete control in its top right
 * corner (content description "delete") reports onStickerDelete.
 */
public class StickerView extends FrameLayout {
    protected final View content;
    private StickerDeleteListener deleteListener;
    private float lastX, lastY;

    public StickerView(Context context) {
        this(context, new ImageView(context));
        // adjustViewBounds keeps the picture's aspect ratio within the 200dp limits.
        ImageView image = (ImageView) content;
        image.setAdjustViewBounds(true);
        image.setMaxWidth(SizeUtils.dp2px(200));
        image.setMaxHeight(SizeUtils.dp2px(200));
    }

    protected StickerView(Context context, View content) {
        super(context);
        this.content = content;
        // The 12dp inset and a 24dp control at the top-end corner make the control overlap the
        // content's corner by half its size.
        int m = SizeUtils.dp2px(12);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(m, m, m, m);
        addView(content, lp);
        ImageView delete = new ImageView(context);
        delete.setImageResource(R.mipmap.sticker_delete);
        delete.setContentDescription("delete");
        delete.setOnClickListener(v -> {
            if (deleteListener != null) {
                deleteListener.onStickerDelete();
            }
        });
        addView(delete, new LayoutParams(2 * m, 2 * m, Gravity.TOP | Gravity.END));
    }

    /**
     * Requires the content to be an ImageView.
     */
    public void addBitImage(Bitmap bitmap) {
        ((ImageView) content).setImageBitmap(bitmap);
    }

    public void setDeleteListener(StickerDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates are used because the translation moves the view, which would
                // shift view-local coordinates under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        // Consuming every event keeps later moves of the drag coming to this view.
        return true;
    }
}
