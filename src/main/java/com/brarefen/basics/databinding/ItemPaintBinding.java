/*
 * Binds one PaintInfo to a list row. setPaintInfo stores the value, marks bit 0x1 and queues a
 * rebind. executeBindings then loads the path into the image with Glide and writes the name and
 * date into the two text views. The static inflate creates the row view and this binding together
 * from R.layout.item_paint. Flags are guarded by the instance lock, and the whole row is rewritten
 * whenever either bit is set.
 */
package com.brarefen.basics.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brarefen.basics.R;
import com.brarefen.basics.entitys.PaintInfo;
import com.bumptech.glide.Glide;
import com.teldetia.ui.BR;

/**
 * Binding of item_paint: shows the bound PaintInfo's picture, name ("画布" when empty) and date.
 * Bits: 0x1 paintInfo, 0x2 full refresh.
 */
public class ItemPaintBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 match the casts in the private constructor.
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
    }

    @NonNull
    public final ImageView iv;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTime;

    @Nullable
    private PaintInfo mPaintInfo;

    public ItemPaintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemPaintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.iv = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvTime = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemPaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout with the default binding component; the constructor's invalidateAll
        // queues the first bind.
        return ViewDataBinding.<ItemPaintBinding>inflateInternal(inflater, R.layout.item_paint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-refresh bit, which the 0x3 mask in executeBindings accepts.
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
        if (BR.paintInfo == variableId) {
            setPaintInfo((PaintInfo) variable);
            return true;
        }
        return false;
    }

    public void setPaintInfo(@Nullable PaintInfo PaintInfo) {
        this.mPaintInfo = PaintInfo;
        synchronized(this) {
            // OR keeps a pending full refresh; e.g. 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.paintInfo);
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
        // Read once so all three views use the same object, even if setPaintInfo runs during this
        // pass.
        PaintInfo paintInfo = mPaintInfo;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no PaintInfo, name is null, and the next step shows the fallback title.
            String name = paintInfo != null ? paintInfo.getName() : null;
            // Glide is handed a null model when there is no PaintInfo; the load is still tied to
            // the row's image view.
            Glide.with(this.iv).load(paintInfo != null ? paintInfo.getPath() : null).into(this.iv);
            // TextUtils.isEmpty covers both null and ""; e.g. a name of "" shows "画布", and
            // "Sketch" shows "Sketch".
            this.tvName.setText(TextUtils.isEmpty(name) ? "画布" : name);
            // A null PaintInfo or date gives null to setText, which leaves the view with no text.
            this.tvTime.setText(paintInfo != null ? paintInfo.getDate() : null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
