/*
 * Adapter base that reports a row count capped at three unless the show-all flag is set, so a
 * screen can collapse or expand a long list.
 */
package com.rensanex.smart.smarthome.adapter.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseExpandAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public boolean isShowAll;

    public BaseExpandAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public boolean isShowAll() {
        return isShowAll;
    }

    public void setShowAll(boolean showAll) {
        isShowAll = showAll;
        // A full refresh is needed because toggling the flag changes the count that getItemCount
        // reports.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Collapsed lists show at most three items unless "show all" is set
        int count;
        // If the base adapter reports its one empty view, one row is reported so that view can be
        // drawn. For example, 5 items give 3 rows collapsed and 5 rows expanded.
        if (1 == getEmptyViewCount()) {
            count = 1;
        } else if (isShowAll || mData.size() <= 3) {
            count = mData.size();
        } else {
            count = 3;
        }
        return count;
    }
}
