/*
 * Binds the second eraser popup, a radio group holding three eraser choices, and sends one shared
 * click listener to the three choices. Setting the listener sets bit 0x1 and asks for a rebind.
 * invalidateAll sets bit 0x2. executeBindings reads and clears the flags under the lock and
 * reapplies the listener when either bit is set. The radio group itself takes no listener.
 */
package com.brarefen.board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarefen.board.R;
import com.teldetia.ui.BR;

/**
 * Views of layout_board_eraser2, the second eraser popup: three eraser choices.
 * Dirty bit 0x1 is the listener, 0x2 a full refresh.
 */
public class LayoutBoardEraser2Binding extends ViewDataBinding {

    /**
     * Slot indexes 1 to 4 here must match the casts in the private constructor, including the
     * radio group at slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rg, 1);
        sViewsWithIds.put(R.id.iv_paint_eraser_1, 2);
        sViewsWithIds.put(R.id.iv_paint_eraser_2, 3);
        sViewsWithIds.put(R.id.iv_paint_eraser_3, 4);
    }

    @NonNull
    public final RadioGroup rg;
    @NonNull
    public final RadioButton ivPaintEraser1;
    @NonNull
    public final RadioButton ivPaintEraser2;
    @NonNull
    public final RadioButton ivPaintEraser3;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * The all-bits start value is replaced with the refresh bit by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutBoardEraser2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold indexes 0 to 4; only slots 1 to 4 are read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutBoardEraser2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rg = (RadioGroup) bindings[1];
        this.ivPaintEraser1 = (RadioButton) bindings[2];
        this.ivPaintEraser2 = (RadioButton) bindings[3];
        this.ivPaintEraser3 = (RadioButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing rather than merging the flags is fine here, since bit 0x2 alone makes
            // executeBindings apply the listener.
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
        // Ids other than BR.onClickListener return false without touching the listener.
        if (BR.onClickListener != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            // The update happens under the lock that executeBindings also uses, so the bit cannot
            // be lost between its read and its clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClickListener);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener goes to each radio button as a plain click listener, not as the group's
        // check-change listener, so it fires on a tap even when the checked button does not
        // change.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivPaintEraser1.setOnClickListener(mOnClickListener);
            this.ivPaintEraser2.setOnClickListener(mOnClickListener);
            this.ivPaintEraser3.setOnClickListener(mOnClickListener);
        }
    }
}
