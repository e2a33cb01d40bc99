/*
 * Limits the drag offsets of an item so it stays inside the RecyclerView. Before passing dX and dY
 * on to the library callback, each axis is clamped so the item's edges stay within 0 and the
 * parent's width or height.
 */
package com.rensanex.smart.smarthome.view;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

/**
 * 处理recycleview 滑动出界问题
 */
public class MyDragAndSwipeCallback extends ItemDragAndSwipeCallback {

    public MyDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        super(adapter);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        float moveY = dY;
        float moveX = dX;
        // 拖动摇杆向上超出屏幕
        if(viewHolder.itemView.getTop()+dY < 0){
            // Pins the top edge to 0: with top 50 and dY -80, the sum is -30, so moveY becomes
            // -50.
            moveY = -viewHolder.itemView.getTop();
            // 拖动摇杆向下超出屏幕
        }else if(viewHolder.itemView.getTop()+dY+viewHolder.itemView.getHeight() > recyclerView.getHeight()){
            // Pins the bottom edge to the parent's height: with parent 1000, item height 200, top
            // 700 and dY 200, moveY becomes 100.
            moveY =  recyclerView.getHeight() - viewHolder.itemView.getHeight() - viewHolder.itemView.getTop();
        }

        // 拖动摇杆向左或向右超出屏幕
        if(viewHolder.itemView.getLeft()+dX < 0){
            // Right minus width equals left, so this is the negative of left and pins the left
            // edge to 0, like the vertical case.
            moveX = viewHolder.itemView.getWidth() - viewHolder.itemView.getRight();
        }else if(viewHolder.itemView.getLeft()+dX+viewHolder.itemView.getWidth() > recyclerView.getWidth()){
            moveX = recyclerView.getWidth() - viewHolder.itemView.getWidth() - viewHolder.itemView.getLeft();
        }

        // The clamped values replace dX and dY only for drawing; the original offsets are not
        // passed on.
        super.onChildDraw(c, recyclerView, viewHolder, moveX, moveY, actionState, isCurrentlyActive);
    }
}
