/*
 * Draws a horizontal divider under every item of a vertical list except the last one.
 * getItemOffsets reserves a gap the height of the divider drawable below each item, and onDraw
 * paints the drawable into that same gap, so the two methods must agree on which item counts as
 * last and on the gap height.
 */
package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rensanex.smart.smarthome.R;

//垂直分割线
public class CustomDividerItemDecoration  extends RecyclerView.ItemDecoration{
    private final int mOrientation;
    private final Drawable mDivider;

    public CustomDividerItemDecoration(Context context, int orientation) {
        // The drawable is loaded before the orientation check, so it is fetched even when the
        // constructor then throws.
        mDivider = ContextCompat.getDrawable(context, R.drawable.divider_1dp_666666);
        if (orientation != LinearLayoutManager.VERTICAL) {
            // Any orientation other than vertical is rejected here, which is why onDraw only ever
            // takes the vertical branch.
            throw new IllegalArgumentException(
                    "This ItemDecoration can only be used with a Vertical LinearLayoutManager");
        }else {
            mOrientation = orientation;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(canvas, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // The divider spans the list's width minus its left and right padding, not the child's own
        // width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Skips the final adapter item, which has no gap reserved below it.
        for (int index = 0; index < childCount; index++) {
            View child = parent.getChildAt(index);
            // Expects an adapter to be set, because getAdapter() is dereferenced for every visible
            // child on each draw.
            if (parent.getChildAdapterPosition(child) == parent.getAdapter().getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starts just below the child's bottom margin. For example, a child with bottom 100
            // and bottomMargin 8 and a 1px divider gets a divider from 108 to 109.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Uses the same last-item test as drawVertical, so no gap is left that would not be
        // painted.
        boolean isLast = parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1);
        if (!isLast) {//不是最后一个
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {//最后一个不需要绘制
            outRect.setEmpty();        //不需要偏移
        }
    }
}
