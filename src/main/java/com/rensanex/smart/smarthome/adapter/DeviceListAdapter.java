/*
 * Binds device rows, all in one layout chosen by viewType. Each row shows name, room, an icon
 * dimmed when offline, an offline label, a fast switch, a play button and a value text. Taps and
 * long presses on the switch and play button go to the FastCommandListener with the command bean
 * and the row's data index, which is adapter position minus header count. A tap is forwarded only
 * when the bean is not loading, and the loading flag is set first. Value text is range-checked and
 * formatted by dealValue, or painted as a color swatch for rgb codes.
 */
package com.rensanex.smart.smarthome.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.http.Http;
import com.rensanex.smart.smarthome.listener.FastCommandListener;
import com.rensanex.smart.smarthome.view.FastCommandView;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class DeviceListAdapter extends BaseMultiItemQuickAdapter<DeviceListInfoBean, BaseViewHolder> {

    /**
     * getDefItemViewType returns this for every row; 0 and 1 match the list and grid layouts the
     * first constructor registers. Changing it only affects rows bound afterwards, so call
     * notifyDataChanged after setViewType.
     */
    private int viewType = 0;
    private FastCommandListener fastCommandListener;
    /**
     * One flag for the whole adapter. A long press on any switch sets it. The next release or
     * cancel that a switch's touch listener sees clears it and sends the stop.
     */
    private boolean longPressing;

    public DeviceListAdapter(List<DeviceListInfoBean> data, FastCommandListener fastCommandListener) {
        super(data);
        this.addItemType(0, R.layout.item_device_line);
        this.addItemType(1, R.layout.item_device_gride);
        this.fastCommandListener = fastCommandListener;

    }

    /**
     * Every row uses the given layout.
     */
    public DeviceListAdapter(int layoutResId, List<DeviceListInfoBean> data, FastCommandListener fastCommandListener) {
        // Registers the layout under the current viewType, which is 0 at this point;
        // getDefItemViewType then returns that type for every row.
        super(data);
        this.addItemType(viewType, layoutResId);
        this.fastCommandListener = fastCommandListener;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Every row gets the same type, whatever its data says (header and empty rows keep theirs).
     */
    @Override
    protected int getDefItemViewType(int position) {
        return viewType;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListInfoBean item) {

        if (item == null) {
            return;
        }

        //设置设备名
        TextView tv_deviceName = helper.getView(R.id.id_device_list_tv_deviceName);
        tv_deviceName.setText(item.getDeviceName() == null ? "" : item.getDeviceName());

        //设置房间名
        helper.setText(R.id.id_device_list_tv_room, item.getRoomName() == null ? "" : item.getRoomName());

        ImageView imageView = helper.getView(R.id.id_device_list_iv_device);
        RequestBuilder load = Glide.with(mContext).load(Http.img_url + item.getIcon());
        RequestBuilder error = (RequestBuilder) load.error(R.color.color_EBEBEB);
        error.into(imageView);

        // Offline icons are drawn at alpha 70 of 255, about 27% opacity; online icons are fully
        // opaque.
        if (item.isOnline()) {
            imageView.setImageAlpha(255);
        } else {
            imageView.setImageAlpha(70);
        }

        //离线
        TextView id_device_list_item_tv_offLine = helper.getView(R.id.id_device_list_item_tv_offLine);

        //是否是操作fastCommand（开关）
        FastCommandView fastSwitch = helper.getView(R.id.id_device_list_item_cb_switch);

        helper.addOnClickListener(R.id.id_device_list_item_cb_switch);
        FastCommandView id_device_list_item_iv_play_operation = helper.getView(R.id.id_device_list_item_iv_play_operation);
        helper.addOnClickListener(R.id.id_device_list_item_iv_play_operation);

        //textView
        TextView id_device_list_item_tv_value = helper.getView(R.id.id_device_list_item_tv_value);

        // The switch's visibility is set several times below. After the last check it is visible
        // only when the device is online and has a switch bean.
        if (item.isOnline()) {
            id_device_list_item_tv_offLine.setVisibility(View.GONE);
        } else {
            id_device_list_item_tv_offLine.setVisibility(View.VISIBLE);
            fastSwitch.setVisibility(View.GONE);

        }

        DeviceListInfoBean.FastCommandViewBean switchViewBean = item.getSwitchViewBean();
        if (switchViewBean != null && item.isOnline()) {

            fastSwitch.setVisibility(View.VISIBLE);

        } else {
            fastSwitch.setVisibility(View.GONE);
        }


        if (switchViewBean != null) {

            // Restores the loading state and value from the bean, since this view may have been
            // showing another device.
            fastSwitch.setLoading(switchViewBean.isLoading(), switchViewBean.getValue());

            //设置开关监听
            fastSwitch.setOnClickListener(view -> switchClick(item, switchViewBean, fastSwitch, helper, view));
            // A long press and its release are press control (e.g. relative dimming).
            fastSwitch.setOnLongClickListener(view -> {
                longPressing = true;
                // This is an index into the data list: with one header, adapter position 3 maps to
                // item 2.
                fastCommandListener.pressControl(switchViewBean, helper.getAdapterPosition() - getHeaderLayoutCount(), 2);
                return true;
            });
            // Returns false so normal click and long-click detection still get every event. After
            // a long press, release or cancel sends action 0, so hold then lift sends 2 followed
            // by 0.
            fastSwitch.setOnTouchListener((view, event) -> {
                if (longPressing && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                    longPressing = false;
                    fastCommandListener.pressControl(switchViewBean, helper.getAdapterPosition() - getHeaderLayoutCount(), 0);
                }
                return false;
            });

        } else {
            // Stops a loading animation that a previous device left on the recycled view.
            fastSwitch.clearAnimation();
        }


        if (item.isOnline()) {
            DeviceListInfoBean.FastCommandViewBean viewBean = item.getSwitchViewBean();

            //开关
            if (viewBean != null) {
                fastSwitch.setVisibility(View.VISIBLE);

                //setImageLevel 只接受int类型的值作为参数
                if (!item.getSwitchViewBean().isLoading()) {
                    // Only the value 1 gives level 1; null or any other value gives level 0.
                    if (item.getSwitchViewBean().getValue() != null && item.getSwitchViewBean().getValue().equals("1")) {

                        fastSwitch.setImageLevel(1);
                    } else {
                        fastSwitch.setImageLevel(0);
                    }
                } else {
                    // While a switch command is loading, the switch spins with the loading
                    // animation instead of showing a level.
                    Animation rotateAnimation = AnimationUtils.loadAnimation(mContext, R.anim.loading);
                    fastSwitch.startAnimation(rotateAnimation);
                }
            } else {
                fastSwitch.setVisibility(View.GONE);
            }
        } else {
            fastSwitch.setVisibility(View.GONE);
        }

        //播放按钮
        DeviceListInfoBean.FastCommandViewBean switchPlay = item.getPlayViewBean();
        if (switchPlay != null && item.isOnline()) {
            id_device_list_item_iv_play_operation.setVisibility(View.VISIBLE);

        } else {
            id_device_list_item_iv_play_operation.setVisibility(View.GONE);
        }


        if (switchPlay != null) {

            id_device_list_item_iv_play_operation.setLoading(switchPlay.isLoading(), switchPlay.getValue());
            // Ignored while a play command is loading. The flag is set on the bean and the view
            // before the listener is called, so a second tap during the request does nothing. An
            // offline device shows a toast instead.
            id_device_list_item_iv_play_operation.setOnClickListener(v -> {

                if (item.isOnline()) {
                    if (!switchPlay.isLoading()) {
                        switchPlay.setLoading(true);
                        id_device_list_item_iv_play_operation.setLoading(true, switchPlay.getValue());
                        fastCommandListener.playControl(switchPlay, helper.getAdapterPosition() - getHeaderLayoutCount());
                    }

                } else {
                    ToastUtils.show(mContext.getString(R.string.device_offline));
                }
            });
        } else {
            id_device_list_item_iv_play_operation.clearAnimation();
        }


        // Reset first because a recycled row may still carry an alarm color or an rgb swatch.
        id_device_list_item_tv_value.setTextColor(mContext.getColor(R.color.color_999999));
        id_device_list_item_tv_value.setBackgroundColor(Color.TRANSPARENT);

        //显示textView的值
        if (item.getTextViewBean() != null) {

            if (item.getTextViewBean().isAlarm()) {
                id_device_list_item_tv_value.setTextColor(mContext.getColor(R.color.F5523D));

            }

            // For rgb codes the value is JSON with r, g and b, so {"r":255,"g":0,"b":0} gives
            // Color.rgb(255, 0, 0). Text and background share that color, so the row shows a plain
            // swatch. A missing key or a non-numeric part throws, and the row is painted black
            // instead. The finally step sets the text in both cases.
            if (item.getTextViewBean().getSignCode() != null && item.getTextViewBean().getSignCode().contains("rgb")) {
                try {
                    JSONObject value = JSON.parseObject(item.getTextViewBean().getValue());
                    String r = value.get("r").toString();
                    String g = value.get("g").toString();
                    String b = value.get("b").toString();
                    int rgb = Color.rgb(Integer.parseInt(r), Integer.parseInt(g), Integer.parseInt(b));
                    id_device_list_item_tv_value.setBackgroundColor(rgb);
                    id_device_list_item_tv_value.setTextColor(rgb);
                } catch (Exception e) {
                    id_device_list_item_tv_value.setBackgroundColor(Color.BLACK);
                    id_device_list_item_tv_value.setTextColor(Color.BLACK);
                } finally {
                    id_device_list_item_tv_value.setText("# #");
                }
            } else {
                // The formatted value is followed by the unit, e.g. temperature 23.46 with unit °C
                // shows 23.5°C.
                id_device_list_item_tv_value.setText(dealValue(item.getTextViewBean().getSignCode(), item.getTextViewBean().getValue()) + item.getTextViewBean().getUnit());
            }
        } else {
            id_device_list_item_tv_value.setText("");
        }


    }

    /**
     * Uses the same guard as the play button. An offline device shows a toast, and a loading
     * command ignores the tap. Otherwise loading is set before the listener is called.
     */
    public void switchClick(DeviceListInfoBean item, DeviceListInfoBean.FastCommandViewBean switchViewBean, FastCommandView fastSwitch, BaseViewHolder helper, View view) {

        if (item.isOnline()) {

            if (!switchViewBean.isLoading()) {
                switchViewBean.setLoading(true);
                fastSwitch.setLoading(switchViewBean.isLoading(), switchViewBean.getValue());
                fastCommandListener.switchControl(switchViewBean, helper.getAdapterPosition() - getHeaderLayoutCount());
            }

        } else {
            ToastUtils.show(mContext.getString(R.string.device_offline));
        }

    }


    /**
     * Formats a sensor reading by its sign code. Temperature matches any code containing
     * temperature and keeps one decimal; the other codes must match exactly and are truncated to
     * an integer. A reading outside its inclusive range gives __, so humidity 100 shows 100 but
     * 100.5 shows __. An empty code or value, an unknown code, or a value that fails to parse,
     * such as abc, comes back unchanged.
     */
    private String dealValue(String signCode, String value) {
        try {
            if (TextUtils.isEmpty(signCode) || TextUtils.isEmpty(value)) {
                return value;
            }

            if (signCode.contains("temperature")) {
                double temp = Double.parseDouble(value);

                if (temp > 99 || temp < -50) {
                    return "__";
                }

                // String.format uses the default locale, so the decimal separator can be a comma,
                // as in 23,5.
                return String.format("%.1f", temp);
            } else if (signCode.equals("humidity")) {
                double humidity = Double.parseDouble(value);
                if (humidity > 100 || humidity < 0) {
                    return "__";
                }

                // The cast truncates toward zero, so 45.8 shows 45.
                return String.valueOf((int) humidity);
            } else if (signCode.equals("PM2.5")) {
                double pm25 = Double.parseDouble(value);
                if (pm25 > 999 || pm25 < 0) {
                    return "__";
                }

                return String.valueOf((int) pm25);
            } else if (signCode.equals("PM10")) {
                double pm10 = Double.parseDouble(value);
                if (pm10 > 999 || pm10 < 0) {
                    return "__";
                }

                return String.valueOf((int) pm10);
            } else if (signCode.equals("VOC")) {
                double voc = Double.parseDouble(value);
                if (voc > 9999 || voc < 0) {
                    return "__";
                }

                return String.valueOf((int) voc);
            } else if (signCode.equals("CO2")) {
                double co2 = Double.parseDouble(value);
                if (co2 > 4000 || co2 < 0) {
                    return "__";
                }

                return String.valueOf((int) co2);
            } else if (signCode.equals("CO")) {
                double co = Double.parseDouble(value);
                if (co > 9999 || co < 0) {
                    return "__";
                }

                return String.valueOf((int) co);
            } else if (signCode.equals("brightness")) {
                double brightness = Double.parseDouble(value);
                if (brightness > 99999 || brightness < 0) {
                    return "__";
                }

                return String.valueOf((int) brightness);
            } else if (signCode.equals("wind_speed")) {
                double feng = Double.parseDouble(value);
                if (feng > 200 || feng < 0) {
                    return "__";
                }

                return String.valueOf((int) feng);
            } else if (signCode.equals("AQI")) {
                double aqi = Double.parseDouble(value);
                if (aqi > 500 || aqi < 0) {
                    return "__";
                }
                return String.valueOf((int) aqi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }
}
