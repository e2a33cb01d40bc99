// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by Maven Central): only the members this app calls,
// written from the app's callers.
package com.chad.library.adapter.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * BaseQuickAdapter whose rows can be reordered by an ItemDragAndSwipeCallback.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /** Moves the dragged row's item to the target row's place in the data list. */
    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        int header = getHeaderLayoutCount();
        int fromData = from - header;
        int toData = to - header;
        if (fromData < 0 || toData < 0 || fromData >= mData.size() || toData >= mData.size()) {
            return;
        }
        mData.add(toData, mData.remove(fromData));
        notifyItemMoved(from, to);
    }
}
