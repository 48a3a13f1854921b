/*
 * Connects the work-actions layout to one click listener that the share, rename and delete icons
 * share. The constructor maps four views by id, including a divider, and calls invalidateAll so
 * the first pass sets the listener. setOnClickListener stores the listener, ORs in bit 0x1 and
 * queues a rebind. executeBindings applies it to the three icons. The handler must tell the icons
 * apart by view. Flags are read and cleared together under the instance lock.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarefen.basics.R;
import com.teldetia.ui.BR;

/**
 * Binding of layout_work_more; the click listener goes to share, rename and delete.
 * Bits: 0x1 click listener, 0x2 full refresh.
 */
public class LayoutWorkMoreBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The divider has slot 2 between the icons; slot numbers must match the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_share, 1);
        sViewsWithIds.put(R.id.v_line1, 2);
        sViewsWithIds.put(R.id.iv_rename, 3);
        sViewsWithIds.put(R.id.iv_delete, 4);
    }

    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final View vLine1;
    @NonNull
    public final ImageView ivRename;
    @NonNull
    public final ImageView ivDelete;

    @Nullable
    private View.OnClickListener mOnClickListener;

    public LayoutWorkMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 holds slots 0 to 4; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LayoutWorkMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivShare = (ImageView) bindings[1];
        // A plain View; executeBindings gives it no listener.
        this.vLine1 = (View) bindings[2];
        this.ivRename = (ImageView) bindings[3];
        this.ivDelete = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone forces the listener onto all three icons on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // OR keeps a pending full refresh; e.g. 0x2 | 0x1 = 0x3.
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
        // A setter running after this locked swap raises its bit on the zeroed flags and is
        // applied on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Either bit in 0x3 sets the same listener, or null, on all three icons; the divider is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivShare.setOnClickListener(mOnClickListener);
            this.ivRename.setOnClickListener(mOnClickListener);
            this.ivDelete.setOnClickListener(mOnClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
