/*
 * Shows room types as a single-choice list. convert highlights the row whose bean is the selected
 * one. setSelectItem swaps the selection and redraws every row, and getSelectItem returns the
 * current choice.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GetDeviceTypeListResult;

import java.util.List;

public class SelectItemRoomAdapter extends BaseQuickAdapter<GetDeviceTypeListResult.RoomTypesBean, BaseViewHolder> {

    /**
     * A null value means no room is chosen, so no row matches and none is highlighted.
     */
    private GetDeviceTypeListResult.RoomTypesBean selectItem;

    public SelectItemRoomAdapter(int layoutResId, List<GetDeviceTypeListResult.RoomTypesBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GetDeviceTypeListResult.RoomTypesBean item) {
        TextView textView = helper.getView(R.id.id_item_select_list_tv);
        ImageView imageView = helper.getView(R.id.id_item_select_list_iv);
        // Selection compares references, not equals, so only the very bean object passed to
        // setSelectItem is highlighted, not an equal copy rebuilt from fresh data.
        if (item == selectItem) {
            textView.setTextColor(mContext.getColor(R.color.color_FEB946));
            imageView.setSelected(true);
        } else {
            textView.setTextColor(mContext.getColor(R.color.color_3F4047));
            imageView.setSelected(false);
        }

        String name = item.getRoomName() == null ? "" : item.getRoomName();
        textView.setText(name);
    }

    public void setSelectItem(GetDeviceTypeListResult.RoomTypesBean item) {
        selectItem = item;
        // A full refresh is needed because two rows change colour: the newly selected one and the
        // one that was selected before.
        notifyDataSetChanged();
    }

    public GetDeviceTypeListResult.RoomTypesBean getSelectItem() {
        return selectItem;
    }
}
