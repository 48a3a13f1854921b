/*
 * Binds the brush popup by taking the recycler view and the included setting block out of the
 * inflated root. mapBindings fills a three-slot array: slot 0 is the root, slot 1 the recycler
 * view and slot 2 the included binding. The constructor then links the include, tags the root and
 * asks for a first rebind. After that, refreshes, pending checks and bind passes are all handed on
 * to the include.
 */
package com.brarefen.board.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.board.R;
import com.teldetia.ui.BR;

/**
 * Views of layout_board_paint, the first brush popup: the setting block as include and the brush groups.
 * The click listener is only kept: no view of this layout takes it.
 */
public class LayoutBoardPaintBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv, 1);
        // The include sits inside the view at slot 0, the root, and its binding goes to slot 2, so
        // the array needs three slots.
        sIncludes.setIncludes(0, new String[] {"layout_paint_setting"}, new int[] {2}, new int[] {R.layout.layout_paint_setting});
    }

    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final LayoutPaintSettingBinding include;
    @Nullable
    private View.OnClickListener mOnClickListener;

    public LayoutBoardPaintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutBoardPaintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rv = (RecyclerView) bindings[1];
        this.include = (LayoutPaintSettingBinding) bindings[2];
        // Makes this binding the parent of the include, so rebind requests from the include are
        // routed through this binding's executeBindings.
        setContainedBinding(this.include);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the include can have work pending here, because this binding keeps no dirty flags
        // of its own; LayoutPaintSettingBinding always answers false.
        return include.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.onClickListener != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        notifyPropertyChanged(BR.onClickListener);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs the include's pending bindings as part of this pass; there is nothing of its own to
        // set.
        executeBindingsOn(include);
    }
}
