/*
 * Wraps the eraser popup, whose only bound part is the included size block held as a
 * LayoutPaintSettingBinding. Refresh, pending checks and binding passes are all handed to that
 * included binding. This binding keeps no dirty flags of its own.
 */
package com.brarefen.board.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarefen.board.R;
import com.teldetia.ui.BR;

/**
 * Views of layout_board_eraser, the eraser popup: the shared size block as include.
 * The click listener is only kept: no view of this layout takes it.
 */
public class LayoutBoardEraserBinding extends ViewDataBinding {

    /**
     * Two slots: slot 0 for the root and slot 1 for the included block.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(2);
    static {
        // The include is declared under the root (index 0) with tag name layout_paint_setting; its
        // binding lands in slot 1 and is built from the layout_paint_setting resource.
        sIncludes.setIncludes(0, new String[] {"layout_paint_setting"}, new int[] {1}, new int[] {R.layout.layout_paint_setting});
    }

    @NonNull
    public final LayoutPaintSettingBinding include;
    @Nullable
    private View.OnClickListener mOnClickListener;

    public LayoutBoardEraserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The views-with-ids table is null, because no view here is looked up by id; only the
        // include is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private LayoutBoardEraserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.include = (LayoutPaintSettingBinding) bindings[1];
        // Registering the included binding as contained lets this binding's lifecycle and rebinds
        // reach it.
        setContainedBinding(this.include);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The include is invalidated first, and then this binding asks for its own pass, which in
        // turn runs the include's bindings.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no flags of its own, the answer comes only from the included binding.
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
        // No flag is set and no rebind is asked for, so storing a listener here changes no view on
        // the next pass.
        this.mOnClickListener = onClickListener;
        notifyPropertyChanged(BR.onClickListener);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Each pass only runs the included binding's pass; no view of this layout is updated.
        executeBindingsOn(include);
    }
}
