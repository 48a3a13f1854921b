/*
 * Generic RecyclerView adapter in which every row inflates the one layoutId given to the
 * constructor, and subclasses fill each row in convert. Rows live in the adapter's own list, which
 * getItemCount and getItem read and addAllAndClear replaces in place. An optional item click
 * listener is set on each row's itemView at bind time and reports the bound position and its item.
 */
package com.brarefen.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over one row layout; subclasses fill a row in convert.
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<MyRecylerViewHolder> {
    protected Context context;
    protected List<T> mDatas;
    private final int layoutId;
    /**
     * While null, onBindViewHolder sets no click listener on rows.
     */
    private OnItemClickLitener<T> listener;

    public BaseRecylerAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        // A copy, so addAllAndClear never empties the caller's list.
        this.mDatas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
        this.layoutId = layoutId;
    }

    public abstract void convert(MyRecylerViewHolder holder, int position);

    @NonNull
    @Override
    public MyRecylerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToParent false, so the row gets the parent's layout
        // params while RecyclerView does the attaching.
        return new MyRecylerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecylerViewHolder holder, int position) {
        // Set before convert, so a click a subclass sets in convert replaces this one.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> listener.onItemClick(v, position, getItem(position)));
        }
        convert(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * The list is cleared before adding, so afterwards it holds exactly the items of list; passing
     * the adapter's own mDatas would leave it empty.
     */
    public void addAllAndClear(List<T> list) {
        mDatas.clear();
        mDatas.addAll(list);
    }

    public void setOnItemClickLitener(OnItemClickLitener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemClickLitener<T> {
        void onItemClick(View view, int position, T model);
    }
}
