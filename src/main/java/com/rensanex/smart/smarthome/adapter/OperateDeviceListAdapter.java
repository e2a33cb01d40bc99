/*
 * Lists the devices a scene can operate, showing each device's name and icon. Rows for devices
 * whose ids appear in unEnableArmingDevice are dimmed and disabled. The caller sets that id string
 * with setUnEnableArmingDevice before rows are bound, and convert reads it for every row.
 */
package com.rensanex.smart.smarthome.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

public class OperateDeviceListAdapter extends BaseQuickAdapter<GetSceneDeviceResultBean,BaseViewHolder> {

    /** Ids of the devices the scene already arms, each after a space (" 12 15"); their rows are greyed out. */
    private String unEnableArmingDevice;

    public OperateDeviceListAdapter(int layoutResId, List<GetSceneDeviceResultBean> data) {
        super(layoutResId, data);
    }

    public void setUnEnableArmingDevice(String unEnableArmingDevice) {
        this.unEnableArmingDevice = unEnableArmingDevice;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetSceneDeviceResultBean item) {
        TextView tv_name = helper.getView(R.id.id_item_operate_device_list_tv_deviceName);
        tv_name.setText(item.getDeviceName() == null ? "" : item.getDeviceName());
        // The appended space lets the last id match as a whole token. With " 12 15", device 15
        // looks for " 15 " in " 12 15 " and is found, while device 1 looks for " 1 " and is not. A
        // null string disables no row.
        boolean unEnabled = unEnableArmingDevice != null && (unEnableArmingDevice + " ").contains(" " + item.getDeviceId() + " ");
        helper.itemView.setEnabled(!unEnabled);
        helper.itemView.setAlpha(unEnabled ? 0.4f : 1f);
        ImageView iv_icon = helper.getView(R.id.id_item_operate_device_list_iv_deviceIcon);
        Glide.with(mContext)
                .load(Http.img_url+item.getIcon())
                .error(R.mipmap.error)
                .into(iv_icon);
    }
}
