/*
 * Binds one access-control device per row. The online state picks the background, the lock icon
 * and the text colours, the icon loads through Glide from the v2 image base, and the numeric
 * device type selects a label string. Taps on the lock icon and on the row body are registered as
 * child clicks, so the host handles them through the adapter's item-child click listener and tells
 * them apart by view id. While a device's unlocking flag is set, the lock shows a looping loading
 * animation, and the row only changes when it is bound again.
 */
package com.rensanex.smart.smarthome.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.AccessControlResultBean;
import com.rensanex.smart.smarthome.http.Http;

import java.util.List;

/**
 * 门禁设备列表
 */
public class AccessControlDeviceAdapter extends BaseQuickAdapter<AccessControlResultBean.AccessControlDeviceBean, BaseViewHolder> {
    public AccessControlDeviceAdapter(List<AccessControlResultBean.AccessControlDeviceBean> data) {
        super(R.layout.item_access_control_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessControlResultBean.AccessControlDeviceBean item) {
        // setGone shows the view when the flag is true, so the offline label appears only for
        // offline devices and the area path only for online ones. Both lines run on every bind, so
        // a recycled row never keeps the other state.
        helper.setGone(R.id.id_device_list_item_tv_offLine, !item.isOnline());
        helper.setGone(R.id.id_device_area, item.isOnline());
        helper.setText(R.id.id_device_area, item.getArea() == null || item.getArea().getAreaNamePath() == null ? "" : item.getArea().getAreaNamePath());
        TextView tvDeviceName = helper.getView(R.id.id_device_list_tv_deviceName);
        tvDeviceName.setText(item.getDeviceName() == null ? "" : item.getDeviceName());
        // 设备类型icon
        ImageView ivDevice = helper.getView(R.id.id_device_list_iv_device);
        TextView tvArea = helper.getView(R.id.id_device_area);
        TextView tvType = helper.getView(R.id.id_device_type);
        // Both branches set the background, the lock image and all three text colours, because
        // rows are recycled and any property left unset would carry over from the previous device.
        if (item.isOnline()) {
            helper.setBackgroundRes(R.id.rl_content_device, R.drawable.shape_bg_d6fff_16);
            if (item.isUnlocking()) {
                helper.setImageResource(R.id.iv_lock, R.mipmap.icon_loading);
                helper.getView(R.id.iv_lock).startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.loading_repeat));
            } else {
                // Clearing first matters: a recycled row that was unlocking would otherwise keep
                // running the loading animation over the static lock image.
                helper.getView(R.id.iv_lock).clearAnimation();
                helper.setImageResource(R.id.iv_lock, R.mipmap.ic_lock_online);
            }
            tvDeviceName.setTextColor(0xff000000);
            tvArea.setTextColor(mContext.getColor(R.color.color_66000000));
            tvType.setTextColor(mContext.getColor(R.color.color_66000000));
        } else {
            helper.setBackgroundRes(R.id.rl_content_device, R.drawable.shape_33000000_16);
            if (item.isUnlocking()) {
                helper.setImageResource(R.id.iv_lock, R.mipmap.icon_loading);
                helper.getView(R.id.iv_lock).startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.loading_repeat));
            } else {
                helper.getView(R.id.iv_lock).clearAnimation();
                helper.setImageResource(R.id.iv_lock, R.mipmap.ic_lock_offline);
            }
            tvDeviceName.setTextColor(Color.WHITE);
            tvArea.setTextColor(mContext.getColor(R.color.color_common_text_gray));
            tvType.setTextColor(mContext.getColor(R.color.color_common_text_gray));
        }
        // This runs after the online branch, so even while unlocking, the lock icon is hidden when
        // the device's lock list is null or empty.
        helper.setGone(R.id.iv_lock, item.getLocks() != null && !item.getLocks().isEmpty());
        helper.addOnClickListener(R.id.iv_lock);
        // With no icon path the view shows the error colour instead of a recycled row's icon.
        if (!TextUtils.isEmpty(item.getIcon())) {
            Glide.with(mContext).load(Http.img_url_v2 + item.getIcon()).error(R.color.color_EBEBEB).into(ivDevice);
        } else {
            Glide.with(mContext).load((String) null).error(R.color.color_EBEBEB).into(ivDevice);
        }
        helper.addOnClickListener(R.id.rl_content_device);
        // Type ids map to label strings. Id 6 and any id outside 1 to 5 and 7 to 9 fall to the
        // unknown label.
        switch (item.getDeviceTypeId()) {
            case 1:
                //梯口机
                helper.setText(R.id.id_device_type, R.string.device_os);
                break;
            case 2:
                helper.setText(R.id.id_device_type, R.string.device_manage);
                break;
            case 3:
                //住户主机
                helper.setText(R.id.id_device_type, R.string.device_is);
                break;
            case 4:
                //围墙机
                helper.setText(R.id.id_device_type, R.string.device_weiqiangji);
                break;
            case 5:
                //室内分机--二次门口机
                helper.setText(R.id.id_device_type, R.string.device_monitor);
                break;
            case 7:
                //小区门口机
                helper.setText(R.id.id_device_type, R.string.device_small_os);
                break;
            case 8:
                //网络读卡器
                helper.setText(R.id.id_device_type, R.string.device_net_reader);
                break;
            case 9:
                //单元门口机
                helper.setText(R.id.id_device_type, R.string.device_unit_reader);
                break;
            default:
                //未知设备
                helper.setText(R.id.id_device_type, R.string.device_unknown);
                break;
        }
    }
}
