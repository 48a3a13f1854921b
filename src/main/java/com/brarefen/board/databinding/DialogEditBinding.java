/*
 * Binds the one-field edit dialog and gives its confirm and cancel labels a single shared click
 * listener. The title and text field are only exposed for the caller to read or fill. Setting the
 * listener marks a dirty bit and asks for a rebind. executeBindings takes and clears the flags
 * under the lock and applies the listener to both labels.
 */
package com.brarefen.board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarefen.board.R;
import com.teldetia.ui.BR;

/**
 * Views of dialog_edit, the one-field edit dialog.
 * Dirty bit 0x1 is the listener, 0x2 a full refresh.
 */
public class DialogEditBinding extends ViewDataBinding {

    /**
     * The constructor casts slots 1 to 4 in this same order, so an id added here needs a matching
     * cast and a larger array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.et_content, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvCancel;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * All bits are set at first, but invalidateAll in the constructor replaces them with the
     * refresh bit alone.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indexes 0 to 4; slot 0 is left unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.etContent = (EditText) bindings[2];
        this.tvConfirm = (TextView) bindings[3];
        this.tvCancel = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than adding to them, and it is still enough to rebind
            // the listener, since executeBindings treats either bit the same way.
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
        // Only BR.onClickListener is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.onClickListener != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            // The flags are guarded by this object's lock, matching the read-and-clear step in
            // executeBindings.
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
        // With flags 0x2 after invalidateAll, 0x2 & 0x3 = 2, so the listener is applied on the
        // first bind even if it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvConfirm.setOnClickListener(mOnClickListener);
            this.tvCancel.setOnClickListener(mOnClickListener);
        }
    }
}
