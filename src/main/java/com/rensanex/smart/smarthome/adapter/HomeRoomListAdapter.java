/*
 * Lists rooms with a name and a check mark, marking the row whose position matches the index held
 * in the adapter.
 */
package com.rensanex.smart.smarthome.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.RoomInfoBean;

import java.util.List;

/**
 * 房间列表 Adapter
 */
public class HomeRoomListAdapter extends BaseQuickAdapter<RoomInfoBean, BaseViewHolder> {

    /**
     * -1 means no room is chosen, because no row has that position.
     */
    private int selectedPosi = -1;

    /**
     * The context argument is not stored.
     */
    public HomeRoomListAdapter(List<RoomInfoBean> data, Context context) {
        super(R.layout.item_family_list_layout, data);
    }

    /**
     * Stores the index only; call a refresh so rows rebind and the check mark moves.
     */
    public void setSelectedPosi(int posi) {
        selectedPosi = posi;
    }


    @Override
    protected void convert(BaseViewHolder helper, final RoomInfoBean item) {
        TextView tvHomeName = helper.getView(R.id.tv_home_name);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        tvHomeName.setText(item.getRoomName() == null ? "" : item.getRoomName());
        // INVISIBLE keeps the mark's space, so names stay aligned whether or not a row is chosen.
        if (helper.getAdapterPosition() == selectedPosi) {
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            ivCheck.setVisibility(View.INVISIBLE);
        }
    }
}
