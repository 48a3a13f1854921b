/*
 * Pairs one group's data with its child list and an expanded flag that starts as given and flips
 * on each onExpand call.
 */
package com.brarefen.board.widget.expandable.bean;

import java.util.List;

/**
 * Group data, its children and whether the group is expanded; onExpand toggles that.
 */
public class GroupItem<G, C> {
    private final G groupData;
    private final List<C> childDatas;
    private boolean expand;

    public GroupItem(G groupData, List<C> childDatas, boolean expand) {
        this.groupData = groupData;
        this.childDatas = childDatas;
        this.expand = expand;
    }

    public G getGroupData() {
        return groupData;
    }

    public List<C> getChildDatas() {
        return childDatas;
    }

    public void onExpand() {
        expand = !expand;
    }

    public boolean isExpand() {
        return expand;
    }
}
