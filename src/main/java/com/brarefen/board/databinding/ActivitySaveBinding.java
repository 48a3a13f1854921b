/*
 * Binds the views of the save screen and sends one shared click listener to the format label and
 * the right-hand action. The picture and name field are only exposed for the caller to fill. A
 * listener change sets a dirty bit and asks for a rebind. executeBindings then reads and clears
 * the flags under the lock and applies the listener.
 */
package com.brarefen.board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarefen.board.R;
import com.teldetia.ui.BR;

/**
 * Views of activity_save, the save screen: picture, name field, format and save action.
 * Dirty bit 0x1 is the listener, 0x2 a full refresh.
 */
public class ActivitySaveBinding extends ViewDataBinding {

    /**
     * Maps each view id to its index in the array that mapBindings fills; the constructor casts by
     * these same indexes, so both must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_canvas_photo, 1);
        sViewsWithIds.put(R.id.et_canvas_name, 2);
        sViewsWithIds.put(R.id.tv_format, 3);
        sViewsWithIds.put(R.id.tv_bt_right, 4);
    }

    @NonNull
    public final ImageView ivCanvasPhoto;
    @NonNull
    public final EditText etCanvasName;
    @NonNull
    public final TextView tvFormat;
    @NonNull
    public final TextView tvBtRight;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll narrows it to the
     * refresh bit before any bind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySaveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots because the highest index in sViewsWithIds is 4; this
        // constructor never reads slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivitySaveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivCanvasPhoto = (ImageView) bindings[1];
        this.etCanvasName = (EditText) bindings[2];
        this.tvFormat = (TextView) bindings[3];
        this.tvBtRight = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending listener bit, which is harmless
            // because the refresh bit alone rebinds the listener.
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
        // Any other variable id is refused with false and changes nothing.
        if (BR.onClickListener != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a bind is kept for the next pass.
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
        // Either bit triggers the listener pass; for example, flags 0x1 after setOnClickListener
        // give 0x1 & 0x3 = 1, which is not zero. A null listener is passed on as null to both
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvBtRight.setOnClickListener(mOnClickListener);
            this.tvFormat.setOnClickListener(mOnClickListener);
        }
    }
}
