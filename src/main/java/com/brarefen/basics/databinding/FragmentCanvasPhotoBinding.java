/*
 * Connects the inflated canvas-photo layout to one click listener. The constructor maps four views
 * by id into the public fields and schedules a first bind. setOnClickListener stores the listener
 * and marks bit 0x1, and executeBindings later applies it to the frame. The dirty-flag long is the
 * state these methods share: setters and invalidateAll write it under the instance lock, and
 * executeBindings reads and clears it in one locked step, so a change made during a bind is kept
 * for the next pass.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarefen.basics.R;
import com.teldetia.ui.BR;

/**
 * Binding of fragment_canvas_photo; the click listener goes to the photo frame.
 * Bits: 0x1 click listener, 0x2 full refresh.
 */
public class FragmentCanvasPhotoBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills; slots 1 to 4 match
        // the casts in the private constructor, so a number changed here must change there too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_canvas_photo, 1);
        sViewsWithIds.put(R.id.iv_canvas_photo, 2);
        sViewsWithIds.put(R.id.tv_add_photo, 3);
        sViewsWithIds.put(R.id.tv_photo_size, 4);
    }

    @NonNull
    public final FrameLayout flCanvasPhoto;
    @NonNull
    public final ImageView ivCanvasPhoto;
    @NonNull
    public final TextView tvAddPhoto;
    @NonNull
    public final TextView tvPhotoSize;

    @Nullable
    private View.OnClickListener mOnClickListener;

    public FragmentCanvasPhotoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 leaves room for slots 0 to 4; this class never reads slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentCanvasPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.flCanvasPhoto = (FrameLayout) bindings[1];
        this.ivCanvasPhoto = (ImageView) bindings[2];
        this.tvAddPhoto = (TextView) bindings[3];
        this.tvPhotoSize = (TextView) bindings[4];
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings applies the listener even while
        // it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR: bit 0x2 alone makes executeBindings rewrite every
            // binding, so any bits already set add nothing.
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
            // ORs the bit in, so a full refresh that is already pending is not lost.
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
        // Reading and clearing together under the lock means a setter that runs after this point
        // sets its bit on a zeroed value and asks for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x3 covers the listener bit and the full-refresh bit; after only invalidateAll
        // the flags are 0x2, 0x2 & 0x3 = 0x2, so the frame gets the current listener, possibly
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.flCanvasPhoto.setOnClickListener(mOnClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
