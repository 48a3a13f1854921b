/*
 * Maps the template grid's recycler view into a public field and keeps a click listener that
 * reaches no view. The constructor sets the only dirty bit, 0x1, and requests a rebind;
 * executeBindings just clears the flags. After the first pass, hasPendingBindings reports false
 * until invalidateAll runs again. setOnClickListener never touches the flags.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.basics.R;
import com.teldetia.ui.BR;

/**
 * Binding of fragment_template_list: the template grid. The click listener is only kept, no view
 * of the layout takes it.
 */
public class FragmentTemplateListBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the recycler view has a slot; the array size 2 in the public constructor holds
        // slots 0 and 1.
        sViewsWithIds.put(R.id.rv, 1);
    }

    @NonNull
    public final RecyclerView rv;

    @Nullable
    private View.OnClickListener mOnClickListener;

    public FragmentTemplateListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FragmentTemplateListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rv = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit this class uses, so it serves as the full-refresh bit.
            mDirtyFlags = 0x1L;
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
        // Stores the value and notifies observers, but sets no dirty bit and queues no rebind, so
        // hasPendingBindings is unaffected.
        this.mOnClickListener = OnClickListener;
        notifyPropertyChanged(BR.onClickListener);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on the flags, so the pass only resets them to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
