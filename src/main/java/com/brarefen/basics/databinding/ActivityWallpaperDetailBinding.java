/*
 * Binds the wallpaper detail screen to a WallpaperDetailViewModel. On each pass executeBindings
 * reads the view model's observable field and registers it as local field 0, so later changes to
 * it come back through onFieldChange. It then loads the wallpaper URL into the large image with
 * Glide and picks the collect icon. The view model must be set before anything is shown; until
 * then, and while the field holds null, the views keep what they had.
 */
package com.brarefen.basics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.brarefen.basics.R;
import com.brarefen.basics.entitys.WallpaperInfo;
import com.brarefen.basics.ui.wallpaper.WallpaperDetailViewModel;
import com.bumptech.glide.Glide;
import com.teldetia.ui.BR;

/**
 * Binding of activity_wallpaper_detail: shows the wallpaper of the view model's observed field and
 * its collected state, and follows the field's changes. Its buttons call onClickCallback from the
 * layout. Bits: 0x1 the observed field changed, 0x2 a new view model, 0x4 a full refresh.
 */
public class ActivityWallpaperDetailBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_wallpaper, 1);
        sViewsWithIds.put(R.id.iv_left_back, 2);
        sViewsWithIds.put(R.id.iv_collect, 3);
        sViewsWithIds.put(R.id.iv_download, 4);
        sViewsWithIds.put(R.id.iv_share, 5);
    }

    @NonNull
    public final ImageView ivWallpaper;
    @NonNull
    public final ImageView ivLeftBack;
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final ImageView ivDownload;
    @NonNull
    public final ImageView ivShare;

    @Nullable
    private WallpaperDetailViewModel mWallpaperViewModel;

    public ActivityWallpaperDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the five image views sit in slots 1 to 5, and nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityWallpaperDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the view model's wallpaperInfoObservableField.
        super(bindingComponent, root, 1);
        this.ivWallpaper = (ImageView) bindings[1];
        this.ivLeftBack = (ImageView) bindings[2];
        this.ivCollect = (ImageView) bindings[3];
        this.ivDownload = (ImageView) bindings[4];
        this.ivShare = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        if (BR.wallpaperViewModel == variableId) {
            setWallpaperViewModel((WallpaperDetailViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * A new view model marks 0x2 and schedules a rebind, and that pass registers field 0 on the
     * new model's field.
     */
    public void setWallpaperViewModel(@Nullable WallpaperDetailViewModel WallpaperViewModel) {
        this.mWallpaperViewModel = WallpaperViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.wallpaperViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id BR._all is taken; a set on an ObservableField notifies with that id, so
        // such a set marks 0x1.
        if (localFieldId == 0 && fieldId == BR._all) {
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
        WallpaperDetailViewModel wallpaperViewModel = mWallpaperViewModel;
        WallpaperInfo info = null;
        // The mask 0x7 covers all three bits; with a null view model nothing is registered and
        // info stays null, so nothing below runs.
        if ((dirtyFlags & 0x7L) != 0 && wallpaperViewModel != null) {
            ObservableField<WallpaperInfo> field = wallpaperViewModel.wallpaperInfoObservableField;
            // The registration comes before get and ties local field 0 to the current field
            // object; without it, later sets on the field would not reach onFieldChange.
            updateRegistration(0, field);
            info = field.get();
        }
        // A null value, whether from a missing view model or an unset field, leaves the image and
        // the icon as they were.
        if (info != null) {
            // Glide.with takes the image view itself, so the load is scoped to the host of that
            // view.
            Glide.with(this.ivWallpaper).load(info.getUrl()).into(this.ivWallpaper);
            // The icon follows isCollection: true picks icon_template_colleted and false picks
            // icon_template_collet, with the resource names spelled as they are.
            this.ivCollect.setImageResource(info.isCollection() ? R.mipmap.icon_template_colleted : R.mipmap.icon_template_collet);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
