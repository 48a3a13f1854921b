/*
 * Binds a layer row's preview, visibility icon and name as plain fields, with no variables and no
 * bound values. Every binding hook here is empty or returns a fixed result. The caller sets the
 * views directly.
 */
package com.brarefen.board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarefen.board.R;

/**
 * Views of item_layer, one layer row: preview, visibility icon and name.
 */
public class ItemLayerBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_layer_preview, 1);
        sViewsWithIds.put(R.id.iv_layer_visibility, 2);
        sViewsWithIds.put(R.id.tv_layer_name, 3);
    }

    @NonNull
    public final ImageView ivLayerPreview;
    @NonNull
    public final ImageView ivLayerVisibility;
    @NonNull
    public final TextView tvLayerName;

    public ItemLayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots for indexes 0 to 3; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * The 0 passed to super means this binding watches no observable fields, which matches
     * onFieldChange always returning false.
     */
    private ItemLayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivLayerPreview = (ImageView) bindings[1];
        this.ivLayerVisibility = (ImageView) bindings[2];
        this.tvLayerName = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // No dirty flags are kept, so this only schedules a pass that binds nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so a parent that asks this row whether it has pending bindings gets no
        // from it.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
