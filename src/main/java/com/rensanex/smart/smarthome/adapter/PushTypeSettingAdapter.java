/*
 * Lists push notification types, each with a name, a description, an icon and an enabled checkbox,
 * and hides the divider under the last row. A checkbox tap is forwarded to the adapter's standard
 * item click listener with the row position, so the screen handles toggles through the same
 * callback it uses for row clicks.
 */
package com.rensanex.smart.smarthome.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.PushTypeSettingBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

public class PushTypeSettingAdapter extends BaseQuickAdapter<PushTypeSettingBean, BaseViewHolder> {

    public PushTypeSettingAdapter(List<PushTypeSettingBean> data) {
        super(R.layout.item_push_type, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, PushTypeSettingBean item) {

        helper.setText(R.id.tv_push_name, item.getSettingTypeName() == null ? "" : item.getSettingTypeName());

        helper.setText(R.id.tv_push_desc, item.getDesc() != null ? item.getDesc() : "");

        CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_select);

        // Set from the bean on every bind. A tap flips the box before the listener runs, and the
        // next bind shows the bean's value again.
        checkBox.setChecked(item.isEnable());

        ImageView imageView = (ImageView) helper.getView(R.id.iv_push_icon);

        // A failed icon load shows a plain color resource in its place.
        Glide.with(mContext).load(Http.img_url + item.getIcon()).error(R.color.color_EBEBEB).into(imageView);


        View View_line = helper.getView(R.id.v_line);
        // Only the last position hides the divider. With 5 rows, position 4 hides it and positions
        // 0 to 3 show it. Both states are set, so recycled rows stay correct.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            View_line.setVisibility(View.GONE);
        } else {
            View_line.setVisibility(View.VISIBLE);
        }

        // The position is read when the tap happens, not at bind time, so it follows any moves
        // since the row was bound.
        checkBox.setOnClickListener(v -> {
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(this, helper.itemView, helper.getAdapterPosition());
            }
        });


    }
}
