/*
 * Binds the collected wallpapers screen. mapBindings finds the back button and the RecyclerView,
 * and only the back button gets a binding, which is the click listener. The RecyclerView is only
 * exposed as rv.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.basics.R;
import com.teldetia.ui.BR;

/**
 * Binding of activity_wallpaper_collection: back button and the collected wallpapers grid. Bit 0x1
 * marks a new click listener (set on the back button), 0x2 a full refresh.
 */
public class ActivityWallpaperCollectionBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_left_back, 1);
        sViewsWithIds.put(R.id.rv, 2);
    }

    @NonNull
    public final ImageView ivLeftBack;

    @NonNull
    public final RecyclerView rv;

    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityWallpaperCollectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the back button in slot 1 and the list in slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityWallpaperCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, so onFieldChange below has nothing to react to.
        super(bindingComponent, root, 0);
        this.ivLeftBack = (ImageView) bindings[1];
        this.rv = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Sets bit 0x1 and asks for a rebind; the value reaches the button in executeBindings.
     */
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 joins the listener bit with the full-refresh bit 0x2. So the first pass after
        // construction sets the listener even if none has been given yet, and each later
        // setOnClickListener sets it again.
        if ((dirtyFlags & 0x3L) != 0) {
            // Reads the field directly, so whatever value it holds at this moment is the one
            // applied.
            this.ivLeftBack.setOnClickListener(mOnClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
