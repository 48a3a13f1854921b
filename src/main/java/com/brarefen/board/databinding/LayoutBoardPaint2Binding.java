/*
 * Binds the brush popup: title and description, a preview, two seek bars, a list, a group
 * container and six paint type labels. One shared click listener is routed only to the six type
 * labels. Setting the listener sets bit 0x1 and asks for a rebind. invalidateAll sets bit 0x2.
 * executeBindings reads and clears the flags under the lock and, if either bit is set, applies the
 * listener to all six labels. The other views are exposed as fields for the caller to set up.
 */
package com.brarefen.board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.board.widget.PaintPreviewView;
import com.brarefen.board.widget.PaintSeekBarView;
import com.brarefen.board.R;
import com.teldetia.ui.BR;

/**
 * Views of layout_board_paint2, the brush popup: setting block, group tabs and brush grid.
 * Dirty bit 0x1 is the listener, 0x2 a full refresh.
 */
public class LayoutBoardPaint2Binding extends ViewDataBinding {

    /**
     * Thirteen ids fill slots 1 to 13 in the order the constructor reads them; adding one means a
     * new cast and a larger array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_desc, 2);
        sViewsWithIds.put(R.id.paint_preview, 3);
        sViewsWithIds.put(R.id.psv1, 4);
        sViewsWithIds.put(R.id.psv2, 5);
        sViewsWithIds.put(R.id.rv, 6);
        sViewsWithIds.put(R.id.ll_group, 7);
        sViewsWithIds.put(R.id.tv_paint_type_1, 8);
        sViewsWithIds.put(R.id.tv_paint_type_2, 9);
        sViewsWithIds.put(R.id.tv_paint_type_3, 10);
        sViewsWithIds.put(R.id.tv_paint_type_4, 11);
        sViewsWithIds.put(R.id.tv_paint_type_5, 12);
        sViewsWithIds.put(R.id.tv_paint_type_6, 13);
    }

    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final PaintPreviewView paintPreview;
    @NonNull
    public final PaintSeekBarView psv1;
    @NonNull
    public final PaintSeekBarView psv2;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final LinearLayout llGroup;
    @NonNull
    public final TextView tvPaintType1;
    @NonNull
    public final TextView tvPaintType2;
    @NonNull
    public final TextView tvPaintType3;
    @NonNull
    public final TextView tvPaintType4;
    @NonNull
    public final TextView tvPaintType5;
    @NonNull
    public final TextView tvPaintType6;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * The all-bits start is replaced with the refresh bit when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutBoardPaint2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indexes 0 to 13; this constructor never reads slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private LayoutBoardPaint2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.tvDesc = (TextView) bindings[2];
        this.paintPreview = (PaintPreviewView) bindings[3];
        this.psv1 = (PaintSeekBarView) bindings[4];
        this.psv2 = (PaintSeekBarView) bindings[5];
        this.rv = (RecyclerView) bindings[6];
        this.llGroup = (LinearLayout) bindings[7];
        this.tvPaintType1 = (TextView) bindings[8];
        this.tvPaintType2 = (TextView) bindings[9];
        this.tvPaintType3 = (TextView) bindings[10];
        this.tvPaintType4 = (TextView) bindings[11];
        this.tvPaintType5 = (TextView) bindings[12];
        this.tvPaintType6 = (TextView) bindings[13];
        setRootTag(root);
        // invalidateAll runs only after every field is set, so the first pass sees all six type
        // labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced with just the refresh bit; a pending listener bit is dropped,
            // yet the listener is still applied, because either bit passes the mask.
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
        // Any id other than BR.onClickListener returns false and leaves the listener as it was.
        if (BR.onClickListener != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            // The lock used here is the same one executeBindings uses to read and clear the flags,
            // so no update falls between those two steps.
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
        // For example, flags 0x2 on the first pass give 0x2 & 0x3 = 2, so all six labels get the
        // current listener even while it is still null; the preview, seek bars, list and group
        // container are not touched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvPaintType1.setOnClickListener(mOnClickListener);
            this.tvPaintType2.setOnClickListener(mOnClickListener);
            this.tvPaintType3.setOnClickListener(mOnClickListener);
            this.tvPaintType4.setOnClickListener(mOnClickListener);
            this.tvPaintType5.setOnClickListener(mOnClickListener);
            this.tvPaintType6.setOnClickListener(mOnClickListener);
        }
    }
}
