/*
 * Binds the template detail screen: an included title bar plus eight views found by id, of which
 * the collect, import and more views share one click listener. invalidateAll, setOnClickListener
 * and onFieldChange set dirty bits under the object lock. executeBindings reads and clears those
 * bits before setting the title and the listeners they call for. The included title bar follows
 * this binding's refresh, pending state and lifecycle owner.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarefen.basics.R;
import com.teldetia.ui.BR;

/**
 * Binding of activity_template. Bit 0x1 marks title bar changes, 0x2 a new click listener (collect,
 * import and more), 0x4 a full refresh.
 */
public class ActivityTemplateBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots: the title bar binding in slot 1 and the views in slots 2 to 8,
        // each cast in the constructor. A layout change that adds a view must raise this count and
        // the 9 passed to mapBindings.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_template, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.iv_collect, 4);
        sViewsWithIds.put(R.id.import_template, 5);
        sViewsWithIds.put(R.id.tv_template_more, 6);
        sViewsWithIds.put(R.id.fl_container, 7);
        sViewsWithIds.put(R.id.container5, 8);
    }

    @NonNull
    public final LayoutTitleBarBinding includeTitleBar;
    @NonNull
    public final ImageView ivTemplate;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final TextView importTemplate;
    @NonNull
    public final TextView tvTemplateMore;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FrameLayout container5;

    @Nullable
    private View.OnClickListener mOnClickListener;

    public ActivityTemplateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityTemplateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, the title bar binding, whose changes reach
        // onFieldChange as local field 0.
        super(bindingComponent, root, 1);
        this.includeTitleBar = (LayoutTitleBarBinding) bindings[1];
        this.ivTemplate = (ImageView) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.ivCollect = (ImageView) bindings[4];
        this.importTemplate = (TextView) bindings[5];
        this.tvTemplateMore = (TextView) bindings[6];
        this.flContainer = (FrameLayout) bindings[7];
        this.container5 = (FrameLayout) bindings[8];
        // Making the title bar a contained binding ties its rebinds to this binding.
        setContainedBinding(this.includeTitleBar);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x4, which under both masks in executeBindings
        // makes the first pass a full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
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
        // Otherwise the answer comes from the title bar, so a pending change there keeps this
        // whole binding pending.
        return includeTitleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the listener, marks bit 0x2 and asks for a rebind; the three views only receive the
     * listener in executeBindings.
     */
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickListener);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of the title bar reported with field id 0 sets 0x1, which no branch in
        // executeBindings tests, so it only leads to the executeBindingsOn call at the end.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = mOnClickListener;
        // The title is written only on a full refresh, so a listener change (bit 0x2) does not
        // rewrite it.
        if ((dirtyFlags & 0x4L) != 0) {
            includeTitleBar.setTitleStr("模板详情");
        }
        // 0x6 covers a new listener or a full refresh; a null listener is passed on as it is,
        // which clears the listener on each of the three views.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivCollect.setOnClickListener(onClickListener);
            this.importTemplate.setOnClickListener(onClickListener);
            this.tvTemplateMore.setOnClickListener(onClickListener);
        }
        // Flushes the title bar's pending bindings, including the title set just above.
        executeBindingsOn(includeTitleBar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
