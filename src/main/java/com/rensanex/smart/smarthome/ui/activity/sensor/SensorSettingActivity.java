/*
 * Shows the sensor devices of one room grouped under a heading per measurement type, and lets the
 * user send a config change for one device by tapping its state icon. initData reads the room id
 * from the intent and asks the presenter for the list, which answers through
 * getSensorConfigSuccess or getSensorConfigFail. A tap calls setSensorConfig, and a successful
 * result reloads the whole list with the same room id. deviceSectionList is handed to the adapter
 * once and afterwards only cleared, refilled and followed by notifyDataSetChanged.
 */
package com.rensanex.smart.smarthome.ui.activity.sensor;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.SensorSettingAdapter;
import com.rensanex.smart.smarthome.bean.SensorConfigBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SensorSettingActivity extends MVPBaseActivity<SensorSettingContract.View, SensorSettingPresenter> implements SensorSettingContract.View {

    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.rcv_sensor_setting)
    RecyclerView rcv_sensor_setting;
    private SensorSettingAdapter sensorSettingAdapter;

    private String roomId;

    /**
     * Flat display-order list mixing header sections and device sections; click positions index
     * straight into it, so its order must match the adapter's rows.
     */
    private List<SensorConfigBean.SensorDeviceSection> deviceSectionList = new ArrayList<>(); //设备

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();

        tvTittle.setText(getString(R.string.sensor_setting));
        rl_toolbar.setBackgroundColor(getColor(R.color.F2F2F6));

        rcv_sensor_setting.setLayoutManager(new LinearLayoutManager(this));

        // Built once over deviceSectionList; later loads change the list contents, not the
        // adapter.
        sensorSettingAdapter = new SensorSettingAdapter(deviceSectionList);
        rcv_sensor_setting.setAdapter(sensorSettingAdapter);
        sensorSettingAdapter.setEmptyView(getEmptyView());

        // The waiting dialog opened here stays up until setSensorConfigResult fails, or until the
        // reload it starts on success calls back. Without a presenter nothing is sent and no
        // dialog is shown.
        sensorSettingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_state:
                    if (mPresenter != null) {
                        showWaitingDialog(this);
                        // The device id and type read here were copied onto each device row by
                        // getSensorConfigSuccess.
                        mPresenter.setSensorConfig(this, deviceSectionList.get(position).t.getDeviceId(),
                                roomId, deviceSectionList.get(position).t.getType());
                    }
                    break;
            }
        });
    }

    /**
     * Builds the placeholder shown while the list is empty: full size, transparent, with the
     * no-sensor tip and the add-device button hidden.
     */
    private View getEmptyView() {
        View view = View.inflate(this, R.layout.layout_list_empty, null);
        view.setBackgroundColor(mContext.getColor(R.color.color_translate));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        tv_tip.setText(getString(R.string.tips_no_sensor));
        Button btn_add_advice = view.findViewById(R.id.btn_add_advice);
        btn_add_advice.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();

        // Null when the extra is absent; the presenter then leaves the room id out of its
        // requests, just as it does for an empty id or "0".
        roomId = getIntent().getStringExtra("RoomId");

        if (mPresenter != null) {
            showWaitingDialog(this);
            mPresenter.getSensorConfig(this, roomId);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sensor_setting;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_common_bg;
    }

    /**
     * Turns each type group into one header section followed by one section per device. For
     * example, a type 2 group with three devices yields a humidity header and three rows with unit
     * "%", where the first is marked top, the last bottom, and each has deviceCount 3. A group
     * with a single device gets both top and bottom set. A null or empty response leaves the list
     * empty, so the empty view shows.
     */
    @Override
    public void getSensorConfigSuccess(List<SensorConfigBean> sensorConfigBeans) {
        dismissWaittingDialog();
        deviceSectionList.clear();
        if (sensorConfigBeans != null && sensorConfigBeans.size() > 0) {
            int type;
            String typeName = "";
            String unit = "";
            for (SensorConfigBean bean : sensorConfigBeans) {
                type = bean.getType();
                // Codes 1 to 9 pick the heading text and the unit; codes 1 and 8 have no unit.
                switch (type) {
                    case 1:
                        typeName = getString(R.string.temp);
                        unit = "";
                        break;
                    case 2:
                        typeName = getString(R.string.humidy);
                        unit = "%";
                        break;
                    case 3:
                        typeName = getString(R.string.product_model_light_illuminance);
                        unit = "Lux";
                        break;
                    case 4:
                        typeName = getString(R.string.product_model_co2);
                        unit = "ppm";
                        break;
                    case 5:
                        typeName = getString(R.string.product_model_co);
                        unit = "ppm";
                        break;
                    case 6:
                        typeName = getString(R.string.product_model_pm2_5);
                        unit = "μg/m³";
                        break;
                    case 7:
                        typeName = getString(R.string.product_model_pm10);
                        unit = "μg/m³";
                        break;
                    case 8:
                        typeName = getString(R.string.product_model_aqi);
                        unit = "";
                        break;
                    case 9:
                        typeName = getString(R.string.product_model_voc);
                        unit = "mg/m3";
                        break;
                }
                SensorConfigBean.SensorDeviceSection deviceSection = new SensorConfigBean.SensorDeviceSection(true,
                        typeName);
                deviceSectionList.add(deviceSection);
                if (bean.getSensorDevices() != null && bean.getSensorDevices().size() > 0) {
                    for (int i = 0; i < bean.getSensorDevices().size(); i++) {
                        SensorConfigBean.SensorDevice device = bean.getSensorDevices().get(i);
                        // With an empty unit the device keeps whatever unit it already had.
                        if (!TextUtils.isEmpty(unit)) {
                            device.setUnit(unit);
                        }
                        if (i == 0) {
                            device.setTop(true);
                        }
                        if (i == bean.getSensorDevices().size() - 1) {
                            device.setBottom(true);
                        }
                        // Each device carries its group's type so a tap can send it back to
                        // setSensorConfig.
                        device.setType(bean.getType());
                        device.setDeviceCount(bean.getSensorDevices().size());
                        SensorConfigBean.SensorDeviceSection deviceSection1 =
                                new SensorConfigBean.SensorDeviceSection(device);
                        deviceSectionList.add(deviceSection1);
                    }
                }
            }
        }
        // Runs on every success, including the empty case, so stale rows from an earlier load
        // disappear.
        sensorSettingAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSensorConfigFail(String errStr) {
        dismissWaittingDialog();
        ToastUtils.show(errStr);
    }

    @Override
    public void setSensorConfigResult(boolean isSuccess, String errStr) {
        // On success the dialog is left open and the list is fetched again; that fetch's success
        // or fail callback closes it. If there is no presenter, no reload can happen, so the
        // dialog is closed here.
        if (isSuccess) {
            if (mPresenter != null) {
                mPresenter.getSensorConfig(this, roomId);
            } else {
                dismissWaittingDialog();
            }
        } else {
            dismissWaittingDialog();
            ToastUtils.show(errStr);
        }
    }
}
