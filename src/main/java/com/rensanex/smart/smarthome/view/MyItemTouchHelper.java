/*
 * Drives drag-to-reorder for a RecyclerView as an ItemTouchHelper callback; a long press starts
 * the drag and swiping is disabled. Each step of a drag is forwarded to
 * RequestDouble.notifyItemMove. Only when the item is released does result report the overall
 * start and end positions, using the start captured in onSelectedChanged. displayMode either
 * limits drags to vertical or lets them go in all four directions, and head pins the first row so
 * it can neither move nor be a drop target. setDisplayMode, setAnim and setHead should be set
 * before a drag begins, because getMovementFlags and onSelectedChanged read them at that point.
 */
package com.rensanex.smart.smarthome.view;

import android.util.Log;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MyItemTouchHelper extends ItemTouchHelper.Callback {
    private RequestDouble mRequestResult;
    /**
     * Adapter position of the item when its drag started; it is -1 until the first drag and is not
     * reset afterwards.
     */
    private int longClickPosition = -1;
    /**
     * 0 means a list that drags only up and down; any other value also allows left and right, as
     * for a grid.
     */
    private int displayMode = 0;
    private boolean anim;
    private boolean head;

    public MyItemTouchHelper(RequestDouble requestResult) {
        Log.d("dddd","into MyItemTouchHelper");
        mRequestResult = requestResult;
    }

    public interface RequestDouble {
        void notifyItemMove(int fromPosition, int endPosition);
        void result(int startPosition, int endPosition);
        void onSelected();
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /** Whether the held item is shown lifted (slightly enlarged) while it is dragged. */
    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    /** Whether the list's first row is a header, which stays in place. */
    public void setHead(boolean head) {
        this.head = head;
    }

    //==========================================================================控制方向

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning no flags for the header row at position 0 makes that row undraggable.
        if (head && viewHolder.getAdapterPosition() == 0) {
            return makeMovementFlags(0, 0);
        }
        final int dragFlags = (displayMode==0) ? ItemTouchHelper.UP | ItemTouchHelper.DOWN
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        final int swipeFlags = 0;
        return makeMovementFlags(dragFlags,swipeFlags);
    }

    //==========================================================================拖拽切换的时候调用的方法

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Rejecting position 0 as a target keeps other rows from being dragged above the header
        // when head is set.
        return !(head && target.getAdapterPosition() == 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        System.out.println("==============onMove============");
        /**
         * 获取拖动的原position和拖到当前item的position
         * 因为onMove会在不同item间拖动事件中频繁调用，所以不能在这里更新数据
         * 所有有关更新数据的操作都要在拖动结束后，执行，否则会有问题
         */
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        // Positions are read fresh on each call, so dragging from 2 to 5 yields the calls (2,3),
        // (3,4) and (4,5); the receiver has to move the item one slot each time for the next
        // call's positions to line up.
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        Log.d("dddd=============", " movementFlags = " + getMovementFlags(recyclerView, viewHolder));
        mRequestResult.notifyItemMove(fromPosition, toPosition);

        Log.d("dddd=============", " fromPosition = " + fromPosition + " toPosition" + toPosition);

        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking from the
        // target's slot.
        return true;
    }

    //==========================================================================拖拽开始和结束的时候调用的方法

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        System.out.println("==============onSelectedChanged==========");
        // Runs both when a drag starts and when it ends (viewHolder is null at the end), so
        // onSelected fires twice per drag.
        mRequestResult.onSelected();
        if (viewHolder != null) {
            longClickPosition = viewHolder.getAdapterPosition();
            if (anim) {
                viewHolder.itemView.setScaleX(1.05f);
                viewHolder.itemView.setScaleY(1.05f);
            }
            Log.d("adapterPosition=====", "adapterPosition22222=" + longClickPosition);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    // Swiping is disabled (swipe flags are 0)
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    //==========================================================================拖动结束时调用的方法

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Read after release, this is where the item ended up; paired with longClickPosition it
        // forms the result, e.g. (2,5) for the drag above. The scale is reset regardless of anim,
        // undoing the 1.05 lift.
        int adapterPosition = viewHolder.getAdapterPosition();
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
        Log.d("adapterPosition=====", "adapterPosition=" + adapterPosition);
        if (mRequestResult !=null) {
            mRequestResult.result(longClickPosition,adapterPosition);
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press alone starts a drag, so no separate drag handle is needed.
        return true;
    }
}
