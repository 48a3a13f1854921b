/*
 * Binds the new-canvas screen, where a title bar included from layout_title_bar and three canvas
 * choice views share one click listener. Setters, and observed changes of the included title bar,
 * record bits in mDirtyFlags under the object lock and schedule a rebind. executeBindings then
 * takes a snapshot of the bits, clears them and applies only the parts those bits select. The
 * included binding is invalidated, asked for pending work and handed the lifecycle owner together
 * with this one, which keeps the two in step.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarefen.basics.R;

/**
 * Bit 0x1 marks title bar changes, 0x2 a new click listener, 0x4 a full refresh. The listener goes
 * to the three canvas tabs; the title bar gets its title and the "新建" action here.
 */
public class ActivityCreateCanvasBindingImpl extends ActivityCreateCanvasBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: the include sits inside the view at slot 0 and its binding lands in
        // slot 1, and slots 2 to 5 hold the views named below.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_canvas_blank, 2);
        sViewsWithIds.put(R.id.tv_canvas_photo, 3);
        sViewsWithIds.put(R.id.tv_canvas_texture, 4);
        sViewsWithIds.put(R.id.fl_container, 5);
    }

    public ActivityCreateCanvasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCreateCanvasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of locally observed fields; field 0 is the included title bar, whose
        // changes arrive in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (com.brarefen.basics.databinding.LayoutTitleBarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Registers the title bar as contained in this binding, so its rebind requests are handled
        // through this one.
        setContainedBinding(this.includeTitleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included title bar is invalidated too, so a full refresh also rebinds it.
        includeTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar also counts, even when this binding's own bits are clear.
        return includeTitleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (com.teldetia.ui.BR.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the listener, marks bit 0x2 and notifies property observers before scheduling the
     * rebind; the views receive the listener only in executeBindings.
     */
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.teldetia.ui.BR.onClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change of the title bar reported with field id 0 is taken; any other ids return
        // false and set nothing.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The read and the clear happen in one locked step, so a setter that runs while binding is
        // under way sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Worked case: right after construction the flags are 0x4, so both the titles and the
        // listeners are set. A later setOnClickListener gives 0x2, which passes the 0x6 mask but
        // not 0x4, so only the listeners are set again.
        if ((dirtyFlags & 0x4L) != 0) {
            includeTitleBar.setTitleStr("新建画布");
            includeTitleBar.setTitleRight("新建");
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvCanvasBlank.setOnClickListener(onClickListener);
            this.tvCanvasPhoto.setOnClickListener(onClickListener);
            this.tvCanvasTexture.setOnClickListener(onClickListener);
        }
        // Runs the title bar's own pending bindings, after its titles have been written above.
        executeBindingsOn(includeTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitleBar
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
