/*
 * Binds each device on the home screen list to its row. A row shows the name, the room, an icon
 * that fades when the device is offline, an offline label, optional switch and play command views,
 * and an optional value text. A tap on a command view does nothing while that command is loading.
 * Otherwise the bean is flagged as loading, the view shows its loading state, and the
 * FastCommandListener given to the constructor gets the bean and the row position. Nothing here
 * clears that flag again. Value text is either an rgb colour swatch or a number that dealValue
 * range-checks and formats before the unit is added.
 */
package com.rensanex.smart.smarthome.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.listener.FastCommandListener;
import com.rensanex.smart.smarthome.view.FastCommandView;
import com.hjq.toast.ToastUtils;

import java.util.List;

/**
 * 首页 设备列表Adapter
 */
public class HomeListAdapter extends BaseQuickAdapter<DeviceListInfoBean, BaseViewHolder> {
    /**
     * Gets every switch and play command. It must be non-null whenever a row has a command bean,
     * because the click handlers call it without a check.
     */
    private FastCommandListener fastCommandListener;



    /**
     * The caller passes the layout id, so this binding can serve any row layout that has these
     * view ids.
     */
    public HomeListAdapter(List<DeviceListInfoBean> data, int layout, FastCommandListener fastCommandListener) {
        super(layout, data);
        this.fastCommandListener = fastCommandListener;
    }

    /**
     * Runs on every bind and rebind, so each view state set in one branch is reset in the other.
     * Otherwise a recycled row would keep the previous device's state.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final DeviceListInfoBean item) {

        TextView tvName = helper.getView(R.id.id_home_device_list_tv_deviceName);
        helper.setText(R.id.id_home_device_list_tv_room, item.getRoomName() == null ? "" : item.getRoomName());
        tvName.setText(item.getDeviceName() != null ? item.getDeviceName() : "");

        /*
        * 设备图片
        */
        ImageView ivIcon = helper.getView(R.id.id_home_device_list_iv_device);
        // The image URL is the server base plus the icon path. A failed load leaves a light grey
        // colour in place.
        Glide.with(mContext)
                .load(Http.img_url + item.getIcon())
                .error(R.color.color_EBEBEB)
                .into(ivIcon);
        // Offline icons are drawn at alpha 70 of 255, about 27% opacity. Online rows set 255 again
        // because the view may come from an offline row.
        if(item.isOnline()) {
            ivIcon.setImageAlpha(255);
        }else {
            ivIcon.setImageAlpha(70);
        }
        TextView tvOffLine = helper.getView(R.id.id_home_device_list_item_tv_offLine);

        FastCommandView switchView = helper.getView(R.id.id_home_device_list_item_cb_switch);
        // A View holds one click listener, so the lambda set below is the one that handles taps
        // after binding.
        helper.addOnClickListener(R.id.id_home_device_list_item_cb_switch);


        FastCommandView playView = helper.getView(R.id.id_home_device_list_item_iv_play_operation);
        helper.addOnClickListener(R.id.id_home_device_list_item_iv_play_operation);


        TextView tvValue = helper.getView(R.id.id_home_device_list_item_tv_value);

        if(item.isOnline()){
            tvOffLine.setVisibility(View.GONE);
        }else{
            tvOffLine.setVisibility(View.VISIBLE);
        }

        /*
        * 开关命令
        */
        DeviceListInfoBean.FastCommandViewBean switchViewBean = item.getSwitchViewBean();
        // The view is shown only when the device has a switch command and is online. The bean's
        // loading state is still bound below either way.
        switchView.setVisibility(switchViewBean != null && item.isOnline() ? View.VISIBLE : View.GONE);
        if (switchViewBean != null) {
            switchView.setLoading(switchViewBean.isLoading(),switchViewBean.getValue());
            // The lambda captures this row's bean and view. The position is read at click time, so
            // rows inserted or removed since binding do not send the command to the wrong index.
            switchView.setOnClickListener(view -> {
                if(item.isOnline()){
                    // Blocks duplicate commands: a second tap while the first is pending is
                    // ignored.
                    if (!switchViewBean.isLoading()) {
                        switchViewBean.setLoading(true);
                        switchView.setLoading(switchViewBean.isLoading(),switchViewBean.getValue());
                        fastCommandListener.switchControl(switchViewBean, helper.getAdapterPosition());
                    }
                }else{
                    ToastUtils.show(mContext.getString(R.string.device_offline));
                }
            });
        } else {
            // With no command bean, any running animation is stopped so a recycled row does not
            // keep animating from another device.
            switchView.clearAnimation();
        }

        System.out.println("============AAAAAAAAAAAA================");
        /*
        * 播放
        */
        DeviceListInfoBean.FastCommandViewBean playViewBean = item.getPlayViewBean();
        // Same visibility rule and click flow as the switch view, except that it calls
        // playControl.
        playView.setVisibility(playViewBean != null && item.isOnline() ? View.VISIBLE : View.GONE);
        if (playViewBean != null) {
            playView.setLoading(playViewBean.isLoading(),playViewBean.getValue());
            playView.setOnClickListener(v -> {
                if(item.isOnline()) {
                    if (!playViewBean.isLoading()) {
                        playViewBean.setLoading(true);
                        playView.setLoading(true,playViewBean.getValue());
                        fastCommandListener.playControl(playViewBean, helper.getAdapterPosition());
                    }
                }else{
                    ToastUtils.show(mContext.getString(R.string.device_offline));
                }
            });

        } else {
            playView.clearAnimation();
        }


        // Colours are reset before the branch because the alarm and rgb cases change them, and a
        // recycled row would otherwise keep an alert colour or a coloured background.
        tvValue.setTextColor(mContext.getColor(R.color.color_999999));
        tvValue.setBackgroundColor(0);
        /*
        * 数值类
        */
        if (item.getTextViewBean() != null) {
            // Alarm values turn the text to the alert colour. The rgb branch below can still
            // override it.
            if(item.getTextViewBean().isAlarm()){
                tvValue.setTextColor(mContext.getColor(R.color.F5523D));
            }
            tvValue.setVisibility(View.VISIBLE);
            // signCode may be null; it is checked here, since this check runs outside the try.
            if(item.getTextViewBean().getSignCode() != null && item.getTextViewBean().getSignCode().contains("rgb")){
                int color;
                try {
                    // The value must be a JSON object with r, g and b entries. For example,
                    // {"r":255,"g":0,"b":0} paints both the background and the text red.
                    JSONObject jsonObject = JSON.parseObject(item.getTextViewBean().getValue());
                    String r = jsonObject.get("r").toString();
                    String g = jsonObject.get("g").toString();
                    String b = jsonObject.get("b").toString();
                    color = Color.rgb(Integer.parseInt(r),Integer.parseInt(g),Integer.parseInt(b));
                    tvValue.setBackgroundColor(color);
                    tvValue.setTextColor(color);
                } catch (Exception e) {
                    color = Color.BLACK;
                    tvValue.setBackgroundColor(color);
                    tvValue.setTextColor(color);
                }finally {
                    // The placeholder is set on both outcomes. Since the text and background share
                    // one colour, only the swatch is visible.
                    tvValue.setText("# #");
                }
            }else{
                // The unit is joined as is, so a null unit shows as the text "null".
                tvValue.setText(dealValue(item.getTextViewBean().getSignCode(),item.getTextViewBean().getValue())+item.getTextViewBean().getUnit());
            }
        } else {
            // No value bean means the text view is hidden.
            tvValue.setVisibility(View.GONE);
        }
    }


    /**
     * 按signCode格式化数值，超出范围时显示"__"，解析失败时返回原值
     */
    private String dealValue(String signCode, String value) {
        // Keeps the untouched input so it can be returned on a parse failure, because value is
        // reassigned inside the branches.
        String valTemp = value;
        try {
            // A null or empty code or value skips formatting, and the input comes back unchanged,
            // null included.
            if (TextUtils.isEmpty(signCode) || TextUtils.isEmpty(value)) {
                return value;
            }

            // Temperature matches by contains, so any code holding that word qualifies; the other
            // codes need an exact match. It is the only branch that keeps one decimal, using the
            // default locale. For example, "23.46" gives "23.5" and "120" gives "__".
            if(signCode.contains("temperature")){
                double number = Double.parseDouble(value);
                if(number > 99 || number < -50){
                    return  "__";
                }
                return String.format("%.1f", number);
            }else if(signCode.equals("humidity")) {
                double number = Double.parseDouble(value);
                if(number > 100 || number < 0){
                    return "__";
                }
                // The int cast truncates toward zero, so "45.9" becomes "45". The bounds are
                // inclusive, so exactly 100 passes.
                value =String.valueOf((int)number);
            }else if(signCode.equals("PM2.5")){
                double number = Double.parseDouble(value);
                if(number > 999 || number < 0){
                    return "__";
                }
                value =String.valueOf((int)number);
            }else if(signCode.equals("PM10")){
                double number = Double.parseDouble(value);
                if(number > 999 || number < 0){
                    return "__";
                }
                value =String.valueOf((int)number);
            }else if(signCode.equals("VOC")){
                double number = Double.parseDouble(value);
                if(number > 9999 || number < 0){
                    return "__";
                }
                value =String.valueOf((int)number);
            }else if(signCode.equals("CO2")){
                double number = Double.parseDouble(value);
                if(number > 4000 || number < 0){
                    return "__";
                }
                value =String.valueOf((int)number);
            }else if(signCode.equals("CO")) {
                double number = Double.parseDouble(value);
                if(number > 9999 || number < 0){
                    return "__";
                }
                value =String.valueOf((int)number);
            }else if(signCode.equals("brightness")) {
                double number = Double.parseDouble(value);
                if(number > 99999 || number < 0){
                    return "__";
                }
                value =String.valueOf((int)number);
            }else if(signCode.equals("wind_speed")) {
                double number = Double.parseDouble(value);
                if(number > 200 || number < 0){
                    return "__";
                }
                value =String.valueOf((int)number);
            }else if(signCode.equals("AQI")) {
                double number = Double.parseDouble(value);
                if(number > 500 || number < 0){
                    return "__";
                }
                value =String.valueOf((int)number);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return valTemp;
        }
        // Codes not matched above return their value without being parsed.
        return value;
    }


}
