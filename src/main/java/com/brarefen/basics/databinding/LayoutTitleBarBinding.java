/*
 * Drives a title bar from three variables: the title text, the right-action text and a click
 * listener. Each setter stores its value, ORs in its own bit and requests a rebind.
 * executeBindings then updates only the views whose bit, or the full-refresh bit 0x8, is set. The
 * back arrow and the right action share one listener, so the handler must tell them apart by view.
 * Flags are read and cleared under the instance lock, so a setter called during a pass is applied
 * on the next one.
 */
package com.brarefen.basics.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarefen.basics.R;
import com.teldetia.ui.BR;

/**
 * Binding of layout_title_bar: back arrow, title and a right action shown only when it has a text.
 * Bits: 0x1 title, 0x2 right text, 0x4 click listener, 0x8 full refresh.
 */
public class LayoutTitleBarBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_left_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_bt_right, 3);
    }

    @NonNull
    public final ImageView ivLeftBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvBtRight;

    @Nullable
    private String mTitleStr;
    @Nullable
    private String mTitleRight;
    @Nullable
    private View.OnClickListener mOnClickListener;

    public LayoutTitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private LayoutTitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivLeftBack = (ImageView) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tvBtRight = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is included in all three masks in executeBindings, so a full refresh rewrites
            // every view.
            mDirtyFlags = 0x8L;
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
        // The id is checked against each variable in turn; a match applies the value and falls
        // through to return true, and any other id returns false.
        if (BR.titleStr == variableId) {
            setTitleStr((String) variable);
        } else if (BR.titleRight == variableId) {
            setTitleRight((String) variable);
        } else if (BR.onClickListener == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTitleStr(@Nullable String TitleStr) {
        this.mTitleStr = TitleStr;
        synchronized(this) {
            // Only the title bit; the right action and listener are left untouched on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.titleStr);
        super.requestRebind();
    }

    /** The right action's text; null or empty hides the action. */
    public void setTitleRight(@Nullable String TitleRight) {
        this.mTitleRight = TitleRight;
        synchronized(this) {
            // Bit 0x2 drives both the right action's text and its visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.titleRight);
        super.requestRebind();
    }

    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x4 updates the listener on both views at once.
            mDirtyFlags |= 0x4L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is the title bit plus full refresh; flags of 0x2 give 0x2 & 0x9 = 0, so the title is
        // skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            this.tvTitle.setText(mTitleStr);
        }
        // 0xa is the right-text bit plus full refresh; e.g. flags 0x2 give 0x2 & 0xa = 0x2, so the
        // text and its visibility are both rewritten.
        if ((dirtyFlags & 0xaL) != 0) {
            this.tvBtRight.setText(mTitleRight);
            // Null or "" gives GONE, which frees the action's space; any other text gives VISIBLE.
            this.tvBtRight.setVisibility(TextUtils.isEmpty(mTitleRight) ? View.GONE : View.VISIBLE);
        }
        // 0xc is the listener bit plus full refresh; the listener is set on the right action even
        // while it is hidden.
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivLeftBack.setOnClickListener(mOnClickListener);
            this.tvBtRight.setOnClickListener(mOnClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
