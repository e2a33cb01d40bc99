// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): only the members this app calls,
// written from the app's callers.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * An item whose sub items BaseQuickAdapter.expand inserts below it and collapse removes again.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
