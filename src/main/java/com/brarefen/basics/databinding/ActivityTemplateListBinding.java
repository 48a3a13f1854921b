/*
 * Binds the template list screen, which has only an included title bar and a container frame. At
 * bind time its one job is to write the title on a full refresh. invalidateAll, hasPendingBindings
 * and the lifecycle owner are passed on to the title bar binding.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarefen.basics.R;
import com.teldetia.ui.BR;

/**
 * Binding of activity_template_list: title bar and the list container. The click listener is only
 * kept; the back arrow gets its listener on the title bar. Bits: 0x1 title bar, 0x2 full refresh.
 */
public class ActivityTemplateListBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: the title bar binding in slot 1 and the container frame in slot
        // 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 2);
    }

    @NonNull
    public final LayoutTitleBarBinding includeTitleBar;
    @NonNull
    public final FrameLayout flContainer;

    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityTemplateListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityTemplateListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.includeTitleBar = (LayoutTitleBarBinding) bindings[1];
        this.flContainer = (FrameLayout) bindings[2];
        setContainedBinding(this.includeTitleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // In this class the full-refresh bit is 0x2, not 0x4 as in the other bindings here
            // that have a title bar, since only two bits are in use.
            mDirtyFlags = 0x2L;
        }
        includeTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includeTitleBar.hasPendingBindings();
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
     * No dirty bit is set and no rebind is requested, so calling this does not by itself lead to
     * executeBindings.
     */
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        notifyPropertyChanged(BR.onClickListener);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A title bar change reported with field id 0 sets 0x1; executeBindings tests only 0x2, so
        // such a change reaches the title bar only through executeBindingsOn.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them under the lock, so a bit set during binding
        // schedules a new pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so the title is set; a later 0x1 coming
        // from the title bar skips this branch.
        if ((dirtyFlags & 0x2L) != 0) {
            includeTitleBar.setTitleStr("模板");
        }
        executeBindingsOn(includeTitleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
