/*
 * Binds the shape popup: it takes six shape views out of the inflated root and gives all of them
 * the same click listener. Each change sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes the flags, clears them and, if either bit is set, hands the current
 * listener to every view. Because the constructor calls invalidateAll, the first pass attaches
 * whatever listener is set by then, or null if none is.
 */
package com.brarefen.board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarefen.board.R;
import com.teldetia.ui.BR;

/**
 * Views of layout_board_paint_shape, the shape popup: six shape buttons.
 * Dirty bit 0x1 is the listener, 0x2 a full refresh.
 */
public class LayoutBoardPaintShapeBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_paint_curve, 1);
        sViewsWithIds.put(R.id.iv_paint_line, 2);
        sViewsWithIds.put(R.id.iv_paint_round, 3);
        sViewsWithIds.put(R.id.iV_paint_rect, 4);
        sViewsWithIds.put(R.id.iv_paint_triangle, 5);
        sViewsWithIds.put(R.id.iv_paint_polygon, 6);
    }

    @NonNull
    public final TextView ivPaintCurve;
    @NonNull
    public final TextView ivPaintLine;
    @NonNull
    public final TextView ivPaintRound;
    @NonNull
    public final TextView iVPaintRect;
    @NonNull
    public final TextView ivPaintTriangle;
    @NonNull
    public final TextView ivPaintPolygon;
    @Nullable
    private View.OnClickListener mOnCLickListener;
    /**
     * Starts with every bit set, but invalidateAll in the constructor overwrites it with 0x2
     * before any rebind can run.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutBoardPaintShapeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slot 0 is the root and slots 1 to 6 are the views listed in sViewsWithIds,
        // in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LayoutBoardPaintShapeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivPaintCurve = (TextView) bindings[1];
        this.ivPaintLine = (TextView) bindings[2];
        this.ivPaintRound = (TextView) bindings[3];
        this.iVPaintRect = (TextView) bindings[4];
        this.ivPaintTriangle = (TextView) bindings[5];
        this.ivPaintPolygon = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, which drops a pending listener bit; 0x2 alone already
            // makes executeBindings apply the current listener to all six views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false so the caller knows this binding has no such variable. A
        // non-null value that is not a View.OnClickListener fails the cast with a
        // ClassCastException.
        if (BR.onCLickListener != variableId) {
            return false;
        }
        setOnCLickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnCLickListener(@Nullable View.OnClickListener onCLickListener) {
        this.mOnCLickListener = onCLickListener;
        synchronized (this) {
            // Example: after construction the flags are 0x2; this OR makes them 0x3, and the next
            // executeBindings sees a non-zero mask and attaches the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onCLickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so a setter that runs after the snapshot
            // sets a new bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x3 covers both bits, so a listener change and a full refresh take the same
        // path; a null listener is passed on as well and removes the views' listeners.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivPaintCurve.setOnClickListener(mOnCLickListener);
            this.ivPaintLine.setOnClickListener(mOnCLickListener);
            this.ivPaintRound.setOnClickListener(mOnCLickListener);
            this.iVPaintRect.setOnClickListener(mOnCLickListener);
            this.ivPaintTriangle.setOnClickListener(mOnCLickListener);
            this.ivPaintPolygon.setOnClickListener(mOnCLickListener);
        }
    }
}
