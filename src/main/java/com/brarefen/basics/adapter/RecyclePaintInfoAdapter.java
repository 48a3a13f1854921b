/*
 * Lists paintings and folders in one mixed list of Object items. getItemViewType sends each folder
 * to the folder layout and every other item to whichever paint layout setViewType last chose;
 * onCreateViewHolder builds the matching binding-backed holder and onBindViewHolder fills it
 * according to the item's runtime class. Click and long-click listeners read the row's index from
 * the view tag at click time, so they report the item currently bound to that row.
 */
package com.brarefen.basics.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.teldetia.ui.adapter.BaseRecyclerAdapter;
import com.teldetia.ui.adapter.BaseViewHolder;
import com.brarefen.basics.databinding.ItemPaintBinding;
import com.brarefen.basics.databinding.ItemPaintFolderBinding;
import com.brarefen.basics.databinding.ItemPaintManageBinding;
import com.brarefen.basics.entitys.FolderEntity;
import com.brarefen.basics.entitys.PaintInfo;

public class RecyclePaintInfoAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * Layout type used for every non-folder row; starts as VIEWTYPE_PAINTINFO.
     */
    private int viewType = 1;


    public RecyclePaintInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // Any type other than 1 or 3, including VIEWTYPE_PAINTINFO_MANAGE, falls through to the
        // manage holder.
        if (viewType == VIEWTYPE_PAINTINFO){
            return new PaintInfoViewHolder(ItemPaintBinding.inflate(mLayoutInflater,parent,false));
        }else if (viewType == VIEWTYPE_FOLDER){
            return new FolderViewHolder(ItemPaintFolderBinding.inflate(mLayoutInflater,parent,false));
        }else {
            return new PaintInfoManageViewHolder(ItemPaintManageBinding.inflate(mLayoutInflater,parent,false));
        }
    }

    public static final int VIEWTYPE_PAINTINFO = 1;
    public static final int VIEWTYPE_PAINTINFO_MANAGE = 2;
    public static final int VIEWTYPE_FOLDER = 3;

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) instanceof FolderEntity) return VIEWTYPE_FOLDER;
        return viewType;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder,int position) {
        // The index is stored as the tag because a recycled view is rebound at new positions; both
        // listeners below cast this tag back to int.
        holder.itemView.setTag(position);
        //这里路径和名字是可空的
        if (getItem(position) instanceof PaintInfo) {
            PaintInfo item = (PaintInfo) getItem(position);
            // The plain holder lets its layout's own binding show the item, while the manage
            // holder also loads the image at the item's path with Glide and writes name and date
            // directly.
            if (holder instanceof PaintInfoViewHolder){
                PaintInfoViewHolder paintInfoViewHolder = (PaintInfoViewHolder) holder;
                paintInfoViewHolder.getViewDataBinding().setPaintInfo(item);
            }else if (holder instanceof PaintInfoManageViewHolder){
                PaintInfoManageViewHolder paintInfoViewHolder = (PaintInfoManageViewHolder) holder;
                paintInfoViewHolder.getViewDataBinding().setPaintInfo(item);
                ItemPaintManageBinding viewDataBinding = paintInfoViewHolder.getViewDataBinding();
                Glide.with(holder.itemView.getContext()).load(item.getPath()).into(viewDataBinding.iv);
                // An empty or null name falls back to a fixed label.
                viewDataBinding.tvName.setText(TextUtils.isEmpty(item.getName()) ? "画布" : item.getName());
                viewDataBinding.tvTime.setText(item.getDate());
            }
        }else if (getItem(position) instanceof FolderEntity){
            FolderEntity item = (FolderEntity) getItem(position);
            // This cast holds because getItemViewType gives every FolderEntity the folder type, so
            // its holder came from the folder branch.
            FolderViewHolder paintInfoViewHolder = (FolderViewHolder) holder;
            ItemPaintFolderBinding viewDataBinding = paintInfoViewHolder.getViewDataBinding();
            viewDataBinding.tvName.setText(item.getFolderName());
            // The creation time is read as milliseconds and shown as year-month-day hour:minute.
            viewDataBinding.tvTime.setText(TimeUtils.millis2String(item.getCreateTime(),"yyyy-MM-dd HH:mm"));
        }
        // Listeners are attached only if set before this row is bound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();
                    onItemClickListener.onItemClick(v,pos,getItem(pos));
                }
            });
        }
        if (onItemLongClickLitener != null){
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = (int) v.getTag();
                    onItemLongClickLitener.onItemLongClick(v,pos,getItem(pos));
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * Affects only non-folder rows; passing VIEWTYPE_PAINTINFO_MANAGE, for example, makes them
     * report type 2 and get the manage holder when rows are created again.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    class PaintInfoViewHolder extends BaseViewHolder<ItemPaintBinding>{

        public PaintInfoViewHolder(ItemPaintBinding itemPaintBinding) {
            super(itemPaintBinding);
        }
    }

    class PaintInfoManageViewHolder extends BaseViewHolder<ItemPaintManageBinding>{

        public PaintInfoManageViewHolder(ItemPaintManageBinding itemPaintManageBinding) {
            super(itemPaintManageBinding);
        }
    }

    class FolderViewHolder extends BaseViewHolder<ItemPaintFolderBinding>{

        public FolderViewHolder(ItemPaintFolderBinding binding) {
            super(binding);
        }
    }
}
