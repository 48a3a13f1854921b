/*
 * Maps the brush-setting block's five views out of the inflated root and binds nothing else. It
 * has no variables and no dirty flags, and its bind pass is empty. When it is used as an include,
 * as in LayoutBoardPaintBinding, the parent calls into it for refreshes and pending checks.
 */
package com.brarefen.board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarefen.board.widget.PaintPreviewView;
import com.brarefen.board.widget.PaintSeekBarView;
import com.brarefen.board.R;

/**
 * Views of layout_paint_setting, the brush-setting block: title, description, two seek bars and the preview.
 */
public class LayoutPaintSettingBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.psv1, 3);
        sViewsWithIds.put(R.id.psv2, 4);
        sViewsWithIds.put(R.id.paint_preview, 5);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final PaintSeekBarView psv1;
    @NonNull
    public final PaintSeekBarView psv2;
    @NonNull
    public final PaintPreviewView paintPreview;

    public LayoutPaintSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, then title, description, the two seek bars and the preview at
        // 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LayoutPaintSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.tvDesc = (TextView) bindings[2];
        this.psv1 = (PaintSeekBarView) bindings[3];
        this.psv2 = (PaintSeekBarView) bindings[4];
        this.paintPreview = (PaintPreviewView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass; with no flags to set, that pass runs the empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false. LayoutBoardPaintBinding.hasPendingBindings forwards to this method, so it
        // always reports false too.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no variable at all, so every id returns false.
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
