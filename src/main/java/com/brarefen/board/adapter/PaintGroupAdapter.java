/*
 * Shows brush groups as rows, each with the group's name and, when the group is open, its brushes
 * in a four-column grid. Each bind of an open row builds a new PaintAdapter over the group's first
 * child list. It marks the brush whose id matches selectedModel, but only in the row at
 * selectedGroup. A tap on a brush stores that group and brush, redraws every row and passes the
 * tap to the listener. A tap on a name toggles that group and redraws only its row.
 */
package com.brarefen.board.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.board.R;
import com.brarefen.board.model.PaintModel;
import com.brarefen.board.widget.expandable.bean.RecyclerViewData;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Brush groups (row item_paint_group): the group's name, and when the group is open its brushes
 * (its first child list) in a grid. A tap on the name opens or closes the group; the brush given
 * to selectedModel is marked.
 */
public class PaintGroupAdapter extends BaseRecylerAdapter<RecyclerViewData> {
    private final PaintModelClickListener listener;
    private int selectedGroup = -1;
    private PaintModel selectedModel;

    public PaintGroupAdapter(Context context, List<? extends RecyclerViewData> data, PaintModelClickListener listener) {
        // The incoming list is copied into a new ArrayList, so later adds or removes on the
        // caller's list do not reach this adapter.
        super(context, new ArrayList<RecyclerViewData>(data), R.layout.item_paint_group);
        this.listener = listener;
    }

    /**
     * Only stores the pair and does not notify, so the caller must refresh the list before the
     * mark shows; passing null for model clears the mark on the next bind.
     */
    public void selectedModel(int group, PaintModel model) {
        selectedGroup = group;
        selectedModel = model;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void convert(MyRecylerViewHolder holder, int position) {
        RecyclerViewData group = getItem(position);
        holder.setText(R.id.tv_group_name, String.valueOf(group.getGroupItem().getGroupData()));
        // The lambda keeps the position from this bind, so it refreshes the row that was at that
        // index when the row was bound.
        holder.getView(R.id.tv_group_name).setOnClickListener(v -> {
            group.getGroupItem().onExpand();
            notifyItemChanged(position);
        });
        RecyclerView rv = holder.getView(R.id.rv_group_paint);
        boolean open = group.getGroupItem().isExpand();
        rv.setVisibility(open ? View.VISIBLE : View.GONE);
        if (!open) {
            return;
        }
        // The cast is unchecked, so a first child list that holds anything other than PaintModel
        // fails only when an element is read.
        List<PaintModel> models = (List<PaintModel>) group.getChild(0);
        // A new child adapter is made on every bind, so its selected row comes only from
        // selectedGroup and selectedModel and not from any earlier adapter.
        PaintAdapter adapter = new PaintAdapter(context, models, R.layout.item_paint_brush);
        adapter.groupId = position;
        // Brushes are matched by id, not by reference, and a hit does not stop the loop; if ids 7,
        // 3, 7 are searched for 7, positions 0 and then 2 are chosen, so the last match stays
        // marked.
        for (int i = 0; position == selectedGroup && selectedModel != null && i < models.size(); i++) {
            if (models.get(i).getId() == selectedModel.getId()) {
                adapter.selectPosition(i);
            }
        }
        adapter.setOnItemClickLitener((view, child, model) -> {
            selectedModel(position, model);
            // Redrawing every row, not just this one, rebuilds the group that held the previous
            // mark, so that mark is cleared there.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onPaintModelClick(position, child, model);
            }
        });
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        rv.setAdapter(adapter);
    }

    /**
     * Receives the group row position, the brush position within that group, and the brush that
     * was tapped.
     */
    public interface PaintModelClickListener {
        void onPaintModelClick(int groupPosition, int childPosition, PaintModel model);
    }
}
