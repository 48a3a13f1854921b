/*
 * Connects the canvas-size layout to one click listener that both tab views share. The constructor
 * maps ten views by id into public fields and calls invalidateAll, so the first executeBindings
 * sets the listener on both tabs. Later calls to setOnClickListener mark bit 0x1 and request a
 * rebind, which again sets the listener on both tabs. The recycler view, the three edit fields and
 * the preview views only get their fields here; nothing in this class writes to them. All
 * dirty-flag access is under the instance lock.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.basics.R;
import com.teldetia.ui.BR;

/**
 * Binding of fragment_canvas_size; the click listener goes to the two tabs.
 * Bits: 0x1 click listener, 0x2 full refresh.
 */
public class FragmentCanvasSizeBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 match the casts in the private constructor; a new view needs a new slot
        // here, a larger array size in the public constructor and a cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tab1, 1);
        sViewsWithIds.put(R.id.tv_tab2, 2);
        sViewsWithIds.put(R.id.rv, 3);
        sViewsWithIds.put(R.id.ll_canvas_size, 4);
        sViewsWithIds.put(R.id.et_width, 5);
        sViewsWithIds.put(R.id.et_height, 6);
        sViewsWithIds.put(R.id.et_ppi, 7);
        sViewsWithIds.put(R.id.fl_canvas_preview, 8);
        sViewsWithIds.put(R.id.v_canvas_preview, 9);
        sViewsWithIds.put(R.id.tv_canvas_preview, 10);
    }

    @NonNull
    public final TextView tvTab1;
    @NonNull
    public final TextView tvTab2;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final LinearLayout llCanvasSize;
    @NonNull
    public final EditText etWidth;
    @NonNull
    public final EditText etHeight;
    @NonNull
    public final EditText etPpi;
    @NonNull
    public final FrameLayout flCanvasPreview;
    @NonNull
    public final View vCanvasPreview;
    @NonNull
    public final TextView tvCanvasPreview;

    @Nullable
    private View.OnClickListener mOnClickListener;

    public FragmentCanvasSizeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 holds slots 0 to 10; slot 0 is not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentCanvasSizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvTab1 = (TextView) bindings[1];
        this.tvTab2 = (TextView) bindings[2];
        this.rv = (RecyclerView) bindings[3];
        this.llCanvasSize = (LinearLayout) bindings[4];
        this.etWidth = (EditText) bindings[5];
        this.etHeight = (EditText) bindings[6];
        this.etPpi = (EditText) bindings[7];
        this.flCanvasPreview = (FrameLayout) bindings[8];
        // Cast to plain View, so any view type with this id fits.
        this.vCanvasPreview = (View) bindings[9];
        this.tvCanvasPreview = (TextView) bindings[10];
        setRootTag(root);
        // Leaves only the full-refresh bit 0x2 set, which executeBindings treats like a listener
        // change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // OR keeps a full refresh already pending; e.g. 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told before the rebind is queued; the views change only when
        // executeBindings runs.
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
        // Snapshot and reset happen in one locked block, so a listener set during this pass raises
        // its bit again and is applied next time.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True for bit 0x1, bit 0x2 or both; both tabs always get the same listener, or both get
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvTab1.setOnClickListener(mOnClickListener);
            this.tvTab2.setOnClickListener(mOnClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
