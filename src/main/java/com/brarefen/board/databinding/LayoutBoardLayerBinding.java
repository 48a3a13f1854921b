/*
 * Binds the layer popup's add button and layer list, plus an included background row that is held
 * as an ItemLayerBinding. One click listener is routed to the add button only. Refresh and pending
 * checks cover both this binding and the included row. Each binding pass updates the add button
 * when a flag is set and then runs the row's own pass.
 */
package com.brarefen.board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.board.R;
import com.teldetia.ui.BR;

/**
 * Views of layout_board_layer, the layer popup: add button, layer list and the background row (bgLayer).
 * Dirty bit 0x1 is the listener, 0x2 a full refresh.
 */
public class LayoutBoardLayerBinding extends ViewDataBinding {

    /**
     * Four slots: root at 0, the two views looked up by id at 1 and 2, and the included row at 3.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_add_layer, 1);
        sViewsWithIds.put(R.id.rv_layer, 2);
        // The include is declared under the root (index 0) with tag name item_layer; its binding
        // lands in slot 3 and is built from the item_layer resource.
        sIncludes.setIncludes(0, new String[] {"item_layer"}, new int[] {3}, new int[] {R.layout.item_layer});
    }

    @NonNull
    public final TextView ivAddLayer;
    @NonNull
    public final RecyclerView rvLayer;
    @NonNull
    public final ItemLayerBinding bgLayer;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Begins with all bits set, but the constructor's invalidateAll reduces this to the refresh
     * bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutBoardLayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutBoardLayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super sizes the local field table that backs the contained background
        // row.
        super(bindingComponent, root, 1);
        this.ivAddLayer = (TextView) bindings[1];
        this.rvLayer = (RecyclerView) bindings[2];
        this.bgLayer = (ItemLayerBinding) bindings[3];
        // Registering the row as contained lets its binding follow this one's lifecycle and
        // rebinds.
        setContainedBinding(this.bgLayer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The included row is invalidated as well, so a full refresh reaches both bindings.
        bgLayer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Because ItemLayerBinding always reports false, only this binding's own flags can make
        // the result true.
        return bgLayer.hasPendingBindings();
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
        synchronized (this) {
            // OR-ing the bit in under the lock keeps any pending refresh bit set.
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
        if ((dirtyFlags & 0x3L) != 0) {
            // The list, the background row and their views get no listener here; only the add
            // button is wired.
            this.ivAddLayer.setOnClickListener(mOnClickListener);
        }
        // The included row's pass runs on every call, whatever the flags say.
        executeBindingsOn(bgLayer);
    }
}
