/*
 * Lists the rooms in home management with their name and device count. Edit mode swaps the
 * trailing icon and shows a delete button. Row taps and delete taps go to one optional listener
 * that receives the row position.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.RoomInfoBean;

import java.util.List;

/**
 * 家居管理房间列表
 */
public class HomeManageRoomListAdapter extends BaseQuickAdapter<RoomInfoBean, BaseViewHolder> {
    private boolean isEditMode;
    /**
     * Optional; taps are dropped while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public HomeManageRoomListAdapter(List<RoomInfoBean> data) {
        super(R.layout.item_room_list, data);
    }


    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomInfoBean item) {
        if (isEditMode) {
            helper.setImageResource(R.id.iv_room_next, R.mipmap.ic_menu_gray);
        } else {
            helper.setImageResource(R.id.iv_room_next, R.mipmap.icon_go);
        }
        // The delete button shows only in edit mode.
        helper.setGone(R.id.iv_room_subtraction, isEditMode);
        helper.setText(R.id.tv_room_name, item.getRoomName() == null ? "" : item.getRoomName());
        helper.setText(R.id.tv_room_device, item.getDeviceNum() + mContext.getString(R.string.home_manage_device_count));

        // Set again on every bind, replacing the listener a recycled view held before. The
        // position is read at tap time, not captured.
        helper.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(helper.getAdapterPosition());
            }
        });

        // Reports delete taps with the row position. Removing the item and refreshing is left to
        // the listener.
        helper.getView(R.id.iv_room_subtraction).setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onDeleteImgClick(helper.getAdapterPosition());
            }
        });
    }

    /**
     * Positions can be RecyclerView.NO_POSITION (-1) if the row was removed before the tap was
     * handled.
     */
    public interface OnItemClickListener {
        void onItemClick(int posi);

        void onDeleteImgClick(int posi);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
