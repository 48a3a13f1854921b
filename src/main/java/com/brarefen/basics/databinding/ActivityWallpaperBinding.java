/*
 * Binds the wallpaper screen, whose nine views are all found by id and none is included. One
 * listener, set through setOnCLickListener with the capital L kept in both the BR id and the
 * method name, is handed to seven of these views. The tab layout and the view pager are only
 * exposed as fields and get nothing bound here.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brarefen.basics.R;
import com.google.android.material.tabs.TabLayout;
import com.teldetia.ui.BR;

/**
 * Binding of activity_wallpaper; the onCLickListener goes to back and to the collect and make
 * entries. Bits: 0x1 click listener, 0x2 full refresh.
 */
public class ActivityWallpaperBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots: slot 0 is not named here, and slots 1 to 9 hold the views in the
        // order in which the constructor casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.iv_collect, 2);
        sViewsWithIds.put(R.id.tv_collect, 3);
        sViewsWithIds.put(R.id.tv_collect_message, 4);
        sViewsWithIds.put(R.id.iv_make, 5);
        sViewsWithIds.put(R.id.tv_make, 6);
        sViewsWithIds.put(R.id.tv_make_message, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.view_pager2, 9);
    }

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final TextView tvCollectMessage;
    @NonNull
    public final ImageView ivMake;
    @NonNull
    public final TextView tvMake;
    @NonNull
    public final TextView tvMakeMessage;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager2;

    @Nullable
    private View.OnClickListener mOnCLickListener;

    public ActivityWallpaperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityWallpaperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.ivBack = (ImageView) bindings[1];
        this.ivCollect = (ImageView) bindings[2];
        this.tvCollect = (TextView) bindings[3];
        this.tvCollectMessage = (TextView) bindings[4];
        this.ivMake = (ImageView) bindings[5];
        this.tvMake = (TextView) bindings[6];
        this.tvMakeMessage = (TextView) bindings[7];
        this.tabLayout = (TabLayout) bindings[8];
        this.viewPager2 = (ViewPager2) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit; executeBindings tests only the joint mask 0x3, so a
            // refresh and a listener change do the same work.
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
        // The id that must match is BR.onCLickListener; any other variable id is refused and the
        // call returns false.
        if (BR.onCLickListener == variableId) {
            setOnCLickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x1 and schedules a rebind; the seven views get the listener on the next
     * executeBindings.
     */
    public void setOnCLickListener(@Nullable View.OnClickListener OnCLickListener) {
        this.mOnCLickListener = OnCLickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onCLickListener);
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
        // The field is read after the bits are cleared; a listener set in between is applied now
        // and again on the pass that its own bit schedules.
        View.OnClickListener onCLickListener = mOnCLickListener;
        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so all seven
        // views get the listener even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivBack.setOnClickListener(onCLickListener);
            this.ivCollect.setOnClickListener(onCLickListener);
            this.tvCollect.setOnClickListener(onCLickListener);
            this.tvCollectMessage.setOnClickListener(onCLickListener);
            this.ivMake.setOnClickListener(onCLickListener);
            this.tvMake.setOnClickListener(onCLickListener);
            this.tvMakeMessage.setOnClickListener(onCLickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
