/*
 * Binds the drawing board screen: the layer frames, the board view, the colour selector and eleven
 * tool labels. A single shared click listener is routed to those eleven labels. Setting the
 * listener marks dirty bit 0x1 and asks for a rebind. invalidateAll marks bit 0x2 instead.
 * executeBindings swaps the flags out under the lock and, if either bit is set, applies the
 * listener to every tool label. The frames, board view and colour selector are only exposed as
 * fields and never take the listener.
 */
package com.brarefen.board.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarefen.board.widget.BoardView;
import com.brarefen.board.widget.color.ColorSelectorView;
import com.brarefen.board.R;
import com.teldetia.ui.BR;

/**
 * Views of fragment_board, the drawing board: the layer frame and the tool buttons.
 * Dirty bit 0x1 is the listener, 0x2 a full refresh.
 */
public class FragmentBoardBinding extends ViewDataBinding {

    /**
     * These fifteen ids fill slots 1 to 15, and each constructor cast below reads the slot given
     * here, so the two lists must stay in step.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_board_container, 1);
        sViewsWithIds.put(R.id.fl_board_layer, 2);
        sViewsWithIds.put(R.id.board_view, 3);
        sViewsWithIds.put(R.id.color_selector, 4);
        sViewsWithIds.put(R.id.iv_layer_1, 5);
        sViewsWithIds.put(R.id.tv_undo, 6);
        sViewsWithIds.put(R.id.tv_redo, 7);
        sViewsWithIds.put(R.id.tv_clear, 8);
        sViewsWithIds.put(R.id.tv_save, 9);
        sViewsWithIds.put(R.id.tv_brush, 10);
        sViewsWithIds.put(R.id.tv_color, 11);
        sViewsWithIds.put(R.id.tv_eraser, 12);
        sViewsWithIds.put(R.id.tv_highlighter, 13);
        sViewsWithIds.put(R.id.tv_shape, 14);
        sViewsWithIds.put(R.id.tv_tools, 15);
    }

    @NonNull
    public final FrameLayout flBoardContainer;
    @NonNull
    public final FrameLayout flBoardLayer;
    @NonNull
    public final BoardView boardView;
    @NonNull
    public final ColorSelectorView colorSelector;
    @NonNull
    public final TextView ivLayer1;
    @NonNull
    public final TextView tvUndo;
    @NonNull
    public final TextView tvRedo;
    @NonNull
    public final TextView tvClear;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvBrush;
    @NonNull
    public final TextView tvColor;
    @NonNull
    public final TextView tvEraser;
    @NonNull
    public final TextView tvHighlighter;
    @NonNull
    public final TextView tvShape;
    @NonNull
    public final TextView tvTools;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the refresh
     * bit before any bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentBoardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots are needed because the largest index used is 15; this constructor does not
        // read slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.flBoardContainer = (FrameLayout) bindings[1];
        this.flBoardLayer = (FrameLayout) bindings[2];
        // A view at this id that is not a BoardView fails here with a ClassCastException.
        this.boardView = (BoardView) bindings[3];
        this.colorSelector = (ColorSelectorView) bindings[4];
        this.ivLayer1 = (TextView) bindings[5];
        this.tvUndo = (TextView) bindings[6];
        this.tvRedo = (TextView) bindings[7];
        this.tvClear = (TextView) bindings[8];
        this.tvSave = (TextView) bindings[9];
        this.tvBrush = (TextView) bindings[10];
        this.tvColor = (TextView) bindings[11];
        this.tvEraser = (TextView) bindings[12];
        this.tvHighlighter = (TextView) bindings[13];
        this.tvShape = (TextView) bindings[14];
        this.tvTools = (TextView) bindings[15];
        setRootTag(root);
        // invalidateAll runs last, after every field is assigned, so the first bind finds all the
        // views in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting the flags rather than OR-ing them in still causes the listener to be
            // applied, because executeBindings tests both bits together.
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
        // Only the click listener variable is known; any other id gets false and no change.
        if (BR.onClickListener != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            // The bit is OR-ed in under the lock, so a refresh bit already pending stays set.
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
        // For example, flags 0x1 or 0x2 both pass the 0x3 mask, and all eleven labels get the same
        // listener object; that listener must tell the labels apart by their view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivLayer1.setOnClickListener(mOnClickListener);
            this.tvUndo.setOnClickListener(mOnClickListener);
            this.tvRedo.setOnClickListener(mOnClickListener);
            this.tvClear.setOnClickListener(mOnClickListener);
            this.tvSave.setOnClickListener(mOnClickListener);
            this.tvBrush.setOnClickListener(mOnClickListener);
            this.tvColor.setOnClickListener(mOnClickListener);
            this.tvEraser.setOnClickListener(mOnClickListener);
            this.tvHighlighter.setOnClickListener(mOnClickListener);
            this.tvShape.setOnClickListener(mOnClickListener);
            this.tvTools.setOnClickListener(mOnClickListener);
        }
    }
}
