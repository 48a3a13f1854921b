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
 * Views of layout_photo_format, the export format sheet: three format choices.
 * Dirty bit 0x1 is the listener, 0x2 a full refresh.
 */
public class LayoutPhotoFormatBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Three choices in slots 1 to 3. With the root at 0, the array size is 4.
        sViewsWithIds.put(R.id.tv_format_1, 1);
        sViewsWithIds.put(R.id.tv_format_2, 2);
        sViewsWithIds.put(R.id.tv_format_3, 3);
    }

    @NonNull
    public final TextView tvFormat1;
    @NonNull
    public final TextView tvFormat2;
    @NonNull
    public final TextView tvFormat3;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Stays fully dirty until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPhotoFormatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutPhotoFormatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvFormat1 = (TextView) bindings[1];
        this.tvFormat2 = (TextView) bindings[2];
        this.tvFormat3 = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits. 0x2 alone still passes the 0x3 mask.
        synchronized (this) {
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
        // Only onClickListener is accepted. Other ids return false.
        if (BR.onClickListener != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            // Set under the lock that executeBindings uses to read and clear the flags.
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
            // Cleared under the lock, so a listener set mid-bind schedules a new pass.
            mDirtyFlags = 0;
        }
        // All three format choices share one listener, so the handler must tell them apart by view
        // id.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvFormat1.setOnClickListener(mOnClickListener);
            this.tvFormat2.setOnClickListener(mOnClickListener);
            this.tvFormat3.setOnClickListener(mOnClickListener);
        }
    }
}
