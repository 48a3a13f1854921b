/*
 * Abstract adapter for data-binding rows. Subclasses create and bind the BaseViewHolder instances
 * and read rows through getItem. The base class only stores the click and long-click listeners and
 * never attaches them to rows itself. setData copies the given list and requests a full refresh.
 */
package com.teldetia.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over binding-based rows; subclasses create and bind the holders.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    /**
     * Starts empty, so getItemCount is zero before any setData.
     */
    protected List<T> mData = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickLitener onItemLongClickLitener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<T> data) {
        // A copy, so later changes to the caller's list do not reach the adapter; a null list
        // throws here.
        mData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickLitener(OnItemLongClickLitener onItemLongClickLitener) {
        this.onItemLongClickLitener = onItemLongClickLitener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object item);
    }

    public interface OnItemLongClickLitener {
        void onItemLongClick(View view, int position, Object item);
    }
}
