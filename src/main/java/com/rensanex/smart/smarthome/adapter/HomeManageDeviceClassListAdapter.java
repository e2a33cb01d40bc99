/*
 * Lists device groups in home management, each with its group name and device count. One
 * adapter-wide edit flag swaps the trailing icon between the gray menu icon and the go icon.
 */
package com.rensanex.smart.smarthome.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.DeviceGroupClassBean;

import java.util.List;

/**
 * 家居管理 面板设备列表
 */
public class HomeManageDeviceClassListAdapter extends BaseQuickAdapter<DeviceGroupClassBean, BaseViewHolder> {
    private boolean isEditMode;

    public HomeManageDeviceClassListAdapter(List<DeviceGroupClassBean> data) {
        super(R.layout.item_home_device_class_list, data);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * Rows read the flag only when they bind, so callers must refresh the list after changing it.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeviceGroupClassBean item) {
        if (isEditMode) {
            helper.setImageResource(R.id.iv_device_next, R.mipmap.ic_menu_gray);
        } else {
            helper.setImageResource(R.id.iv_device_next, R.mipmap.icon_go);
        }
        helper.setText(R.id.tv_class_name, item.getAddOneClassName() == null ? "" : item.getAddOneClassName());
        // A null device list counts as 0. For example, three devices show "3" followed by the
        // localized count suffix.
        helper.setText(R.id.tv_class_device, (item.getDeviceDetailVOList() == null ? 0 : item.getDeviceDetailVOList().size()) + mContext.getString(R.string.home_manage_device_count));
    }
}
