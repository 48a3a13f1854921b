package com.brarefen.board.widget.expandable.bean;

import java.util.List;

/**
 * One group of an expandable list: its group data and children.
 */
public class RecyclerViewData<G, C> {
    private final GroupItem<G, C> groupItem;

    public RecyclerViewData(G group, List<C> children, boolean expanded) {
        groupItem = new GroupItem<>(group, children, expanded);
    }

    public GroupItem<G, C> getGroupItem() {
        return groupItem;
    }

    public C getChild(int position) {
        // position indexes the child list; List.get throws IndexOutOfBoundsException outside
        // 0..size - 1.
        return groupItem.getChildDatas().get(position);
    }
}
