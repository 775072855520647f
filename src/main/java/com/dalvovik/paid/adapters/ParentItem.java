/*
 * Holds one titled, described group of Freemic items. ParentItemAdapter renders each group as a
 * row with a horizontal child list, and ApiInterface.getFilteredSeries yields lists of these
 * groups.
 */
package com.dalvovik.paid.adapters;

import com.dalvovik.paid.api.Freemic;

import java.util.List;

public class ParentItem {

    private final String ParentItemTitle;
    private final String ParentItemDescription;

    private final List<Freemic> ChildItemList;

    public ParentItem(String parentItemTitle, String ParentItemDescription, List<Freemic> childItemList) {
        ParentItemTitle = parentItemTitle;
        ChildItemList = childItemList;
        this.ParentItemDescription = ParentItemDescription;
    }

    public String getParentItemDescription() {
        return ParentItemDescription;
    }

    public String getParentItemTitle() {
        return ParentItemTitle;
    }

    /**
     * Returns the stored list itself; callers that need an independent copy wrap it themselves, as
     * ParentItemAdapter does.
     */
    public List<Freemic> getChildItemList() {
        return ChildItemList;
    }
}
