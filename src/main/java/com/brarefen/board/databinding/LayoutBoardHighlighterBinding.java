/*
 * Binds the highlighter popup: two seek-bar views, a preview, and five highlighter type labels.
 * One shared click listener goes to the five labels. Setting the listener flags bit 0x1 and
 * requests a rebind. invalidateAll flags bit 0x2. executeBindings reads and clears the flags under
 * the lock and, if either bit is set, applies the listener to the five labels. The seek bars and
 * preview are left for the caller to wire.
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
import com.teldetia.ui.BR;

/**
 * Views of layout_board_highlighter, the highlighter popup: width, preview and five types.
 * Dirty bit 0x1 is the listener, 0x2 a full refresh.
 */
public class LayoutBoardHighlighterBinding extends ViewDataBinding {

    /**
     * Eight ids fill slots 1 to 8 in the order the constructor casts them, so reordering one list
     * without the other mixes up the views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.psv1, 1);
        sViewsWithIds.put(R.id.psv2, 2);
        sViewsWithIds.put(R.id.paint_preview, 3);
        sViewsWithIds.put(R.id.iv_highlighter_01, 4);
        sViewsWithIds.put(R.id.iv_highlighter_02, 5);
        sViewsWithIds.put(R.id.iv_highlighter_03, 6);
        sViewsWithIds.put(R.id.iv_highlighter_04, 7);
        sViewsWithIds.put(R.id.iv_highlighter_05, 8);
    }

    @NonNull
    public final PaintSeekBarView psv1;
    @NonNull
    public final PaintSeekBarView psv2;
    @NonNull
    public final PaintPreviewView paintPreview;
    @NonNull
    public final TextView ivHighlighter01;
    @NonNull
    public final TextView ivHighlighter02;
    @NonNull
    public final TextView ivHighlighter03;
    @NonNull
    public final TextView ivHighlighter04;
    @NonNull
    public final TextView ivHighlighter05;
    @Nullable
    private View.OnClickListener mOnClickListener;
    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to the refresh bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutBoardHighlighterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are needed for the largest index, 8; slot 0 goes unread.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private LayoutBoardHighlighterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.psv1 = (PaintSeekBarView) bindings[1];
        this.psv2 = (PaintSeekBarView) bindings[2];
        // The cast fails with a ClassCastException if the view at this id is not a
        // PaintPreviewView.
        this.paintPreview = (PaintPreviewView) bindings[3];
        this.ivHighlighter01 = (TextView) bindings[4];
        this.ivHighlighter02 = (TextView) bindings[5];
        this.ivHighlighter03 = (TextView) bindings[6];
        this.ivHighlighter04 = (TextView) bindings[7];
        this.ivHighlighter05 = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This overwrites a pending listener bit, but the listener is still reapplied, because the
        // mask below includes the refresh bit.
        synchronized (this) {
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
        // Only the click listener variable is handled; for any other id this returns false and
        // does nothing.
        if (BR.onClickListener != variableId) {
            return false;
        }
        setOnClickListener((View.OnClickListener) variable);
        return true;
    }

    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            // Setting the bit under the lock keeps it from being cleared unseen by a bind pass
            // that is running at the same time.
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
        // For example, flags 0x3 after invalidateAll and then setOnClickListener give 0x3 & 0x3 =
        // 3, so the five labels are set once, with the latest listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivHighlighter01.setOnClickListener(mOnClickListener);
            this.ivHighlighter02.setOnClickListener(mOnClickListener);
            this.ivHighlighter03.setOnClickListener(mOnClickListener);
            this.ivHighlighter04.setOnClickListener(mOnClickListener);
            this.ivHighlighter05.setOnClickListener(mOnClickListener);
        }
    }
}
