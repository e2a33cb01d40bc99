/*
 * Shows a small dimmed popup with two choices and reports which one was tapped through a listener.
 * The library base class calls initAttributes to size and style the window and initViews to bind
 * the inflated layout. The two rows report a fixed type code to whatever listener is set.
 */
package com.rensanex.smart.smarthome.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.util.Utils;
import com.zyyoona7.popup.BasePopup;

public class MemberAddPopup extends BasePopup<MemberAddPopup> {
    private LinearLayout llFind;
    private LinearLayout llWrite;
    private MyItemClickListener itemClickListener;

    /**
     * Instances are obtained through create, which keeps the chained setters typed as
     * MemberAddPopup.
     */
    protected MemberAddPopup(Context context) {
        setContext(context);
    }

    public static MemberAddPopup create(Context context) {
        return new MemberAddPopup(context);
    }

    @Override
    protected void initAttributes() {
        // The width is 160 passed through Utils.dp2px, and the height wraps the layout's content.
        setContentView(R.layout.layout_member_add_pop, Utils.dp2px(160), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Taps outside close the popup, and the background behind it is dimmed with a dim value of
        // 1.0f.
        setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(1.0f);
        setAnimationStyle(0);
    }

    @Override
    protected void initViews(View view, MemberAddPopup basePopup) {
        llFind = view.findViewById(R.id.ll_find);
        llWrite = view.findViewById(R.id.ll_write);

        // The lambdas read the listener field at click time, so a listener set after the views are
        // bound still receives clicks. The find row reports type 0.
        llFind.setOnClickListener(v -> {
            if(itemClickListener!=null) {
                itemClickListener.onClick(0);
            }
        });
        // The write row reports type 1.
        llWrite.setOnClickListener(v -> {
            if(itemClickListener!=null) {
                itemClickListener.onClick(1);
            }
        });
    }

    /**
     * Returns this so the call can be chained with the base popup's other setters.
     */
    public MemberAddPopup setMyItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public interface MyItemClickListener {
        void onClick(int type);
    }
}
