/*
 * Collects the details for a new home and submits them through the presenter. Room choices live in
 * dataList, which the adapter displays and which room taps and the add-room dialog change in
 * place. Location, DST range and time zone come from picker screens that return through
 * onActivityResult, or from a one-shot device location fix. createHome reads the labels and fields
 * into a map, shows a waiting dialog and calls the presenter. The presenter later calls
 * createHomeSuccess or createHomeFail, which close that dialog.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.createhome;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.HomeRoomSelectorAdapter;
import com.rensanex.smart.smarthome.bean.RoomInfoBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.location.HomeLocationActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.summertime.SummerTimeActivity;
import com.rensanex.smart.smarthome.ui.activity.homemanage.timezone.TimeZoneActivity;
import com.rensanex.smart.smarthome.util.DateUtils;
import com.rensanex.smart.smarthome.view.dialog.HomeEditInputDialog;
import com.rensanex.smart.smarthome.view.dialog.TipDialog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 创建家庭
 */
public class CreateHomeActivity extends MVPBaseActivity<CreateHomeContract.View, CreateHomePresenter> implements CreateHomeContract.View {
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_home_name)
    TextView tv_home_name;
    @BindView(R.id.tv_home_position)
    TextView tv_home_position;
    @BindView(R.id.tv_home_time_zone)
    TextView tv_home_time_zone;
    @BindView(R.id.tv_home_summer_time)
    TextView tv_home_summer_time;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter and createHome both use this one list instance, so a toggle or an added room
     * changes what gets submitted without any copying.
     */
    private HomeRoomSelectorAdapter adapter;
    private List<RoomInfoBean> dataList = new ArrayList<>();
    private AMapLocationClient mapLocationClient;
    /**
     * Filled either by the location fix in getLocation or by the HomeLocationActivity result;
     * createHome sends all four only when address is non-empty.
     */
    private String address, city, latitude, longitude;
    /**
     * Replaced in initData by the device's default zone id, so it is only empty before initData
     * runs.
     */
    private String timeZone = "";//时区如："Asia/Shanghai"
    /**
     * Sent to TimeZoneActivity as the current selection and submitted as zoneId; it stays 0 until
     * a picker result supplies another value.
     */
    private int timeZoneId = 0;//时区id
    /**
     * Both stay null until the summer-time picker returns; createHome sends the range only when
     * both are non-empty.
     */
    private String dstStartTime;//夏令时开始时间
    private String dstEndTime;//夏令时结束时间
    /**
     * Request codes that tell onActivityResult which picker a result came from.
     */
    private static final int LOCATION_CODE = 17;
    private static final int SUMMER_TIME_CODE = 18;
    private static final int TIME_ZONE_CODE = 19;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_home;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTittle.setText(R.string.text_home_manage_create);
        tv_right.setText(R.string.save);
        tv_right.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new HomeRoomSelectorAdapter(dataList);
        recyclerView.setAdapter(adapter);

        // Flips the tapped room's flag and redraws only that row; tapping the preselected living
        // room turns it off, so createHome leaves it out of roomNames.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            dataList.get(position).setSelected(!dataList.get(position).isSelected());
            adapter1.notifyItemChanged(position);
        });
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    @Override
    protected void initData() {
        super.initData();
        // Seeds four default rooms with only the living room selected, so saving without touching
        // the list sends a one-item roomNames list.
        RoomInfoBean livingModel = new RoomInfoBean();
        livingModel.setSelected(true);
        livingModel.setRoomName(getString(R.string.livingroom));
        dataList.add(livingModel);

        RoomInfoBean masterModel = new RoomInfoBean();
        masterModel.setSelected(false);
        masterModel.setRoomName(getString(R.string.master_bedroom));
        dataList.add(masterModel);

        RoomInfoBean diningModel = new RoomInfoBean();
        diningModel.setSelected(false);
        diningModel.setRoomName(getString(R.string.dining_room));
        dataList.add(diningModel);

        RoomInfoBean balconyModel = new RoomInfoBean();
        balconyModel.setSelected(false);
        balconyModel.setRoomName(getString(R.string.balcony));
        dataList.add(balconyModel);

        adapter.setNewData(dataList);

        // Fetches the location automatically only if permission is already granted; this method
        // never asks for it, so otherwise the position stays blank until the user picks one.
        if (ActivityCompat.checkSelfPermission(CreateHomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getLocation();
        }
        // The zone id (for example "Asia/Shanghai") is kept for submission, while the label shows
        // the text from DateUtils; the label is never empty after this, so createHome always sends
        // a time zone.
        timeZone = TimeZone.getDefault().getID();
        timeZoneId = 0;
        String currentTimeZoneName = DateUtils.getCurrentTimeZone();
        tv_home_time_zone.setText(currentTimeZoneName);
    }

    /**
     * Single handler for all seven clickable views; the binding class routes each of their clicks
     * here.
     */
    @OnClick({R.id.iv_back, R.id.ll_home_name, R.id.ll_home_position, R.id.ll_home_time_zone, R.id.tv_right, R.id.tv_add_room, R.id.ll_home_summer_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_home_name:
                // Empty input is ignored, so the previous name stays in place.
                HomeEditInputDialog editInputDialog = new HomeEditInputDialog(this, content -> {
                    if (!TextUtils.isEmpty(content)) tv_home_name.setText(content);
                });
                editInputDialog.setTitleText(getString(R.string.create_home_name));
                editInputDialog.setHint(getString(R.string.create_home_name));
                // Prefills the dialog with the current name so the user edits it rather than
                // retyping it.
                editInputDialog.setInputText(tv_home_name.getText().toString());
                editInputDialog.show();
                break;
            case R.id.ll_home_position:
                // Without location permission, a tip dialog is shown whose confirm action opens
                // this app's system settings page, and the picker does not open.
                if (ActivityCompat.checkSelfPermission(CreateHomeActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    TipDialog tipDialog = new TipDialog(this, () -> {
                        Uri packageURI = Uri.parse("package:" + getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        startActivity(intent);
                    });
                    tipDialog.setText(getString(R.string.location_permission));
                    tipDialog.setTitleText(getString(R.string.dialog_tip));
                    tipDialog.show();
                    return;
                }
                Intent intent = new Intent(this, HomeLocationActivity.class);
                intent.putExtra("Home_Enable_Edite", true);
                startActivityForResult(intent, LOCATION_CODE);
                break;
            case R.id.ll_home_summer_time:
                Intent timeIntent = new Intent(this, SummerTimeActivity.class);
                // The existing range is passed only when both ends are set, so the picker starts
                // blank after a partial result.
                if (dstStartTime != null && dstEndTime != null) {
                    timeIntent.putExtra("SummerTimeStart", dstStartTime);
                    timeIntent.putExtra("SummerTimeEnd", dstEndTime);
                }
                timeIntent.putExtra("Home_Enable_Edite", true);
                startActivityForResult(timeIntent, SUMMER_TIME_CODE);
                break;
            case R.id.ll_home_time_zone:
                Intent zoneIntent = new Intent(this, TimeZoneActivity.class);
                zoneIntent.putExtra("INTENT_DATA_INT", timeZoneId);
                startActivityForResult(zoneIntent, TIME_ZONE_CODE);
                break;
            case R.id.tv_add_room:
                // New rooms are appended as already selected; blank names are ignored.
                HomeEditInputDialog roomInputDialog = new HomeEditInputDialog(this, content -> {
                    if (TextUtils.isEmpty(content)) return;
                    RoomInfoBean userModel = new RoomInfoBean();
                    userModel.setSelected(true);
                    userModel.setRoomName(content);
                    dataList.add(userModel);
                    adapter.setNewData(dataList);
                });
                roomInputDialog.setTitleText(getString(R.string.tips_create_room_name));
                roomInputDialog.setHint(getString(R.string.tips_create_room_name));
                roomInputDialog.show();
                break;
            case R.id.tv_right:
                createHome();
                break;

        }
    }

    /**
     * 定位
     */
    private void getLocation() {
        // The client is built only once per activity, so later calls do nothing; if the
        // constructor throws, the field stays null and a later call tries again.
        if (mapLocationClient == null) {
            try {
                // Constructing the client can throw; the error is printed and no location is
                // fetched.
                mapLocationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            // Requests a single high-accuracy fix with address lookup and mock locations turned
            // off.
            option.setOnceLocation(true);
            option.setWifiActiveScan(true);
            option.setMockEnable(false);
            option.setInterval(2000);
            mapLocationClient.setLocationOption(option);
            mapLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // city joins city and district with an underscore, so city "Shenzhen" with
                    // district "Nanshan" gives "Shenzhen_Nanshan"; the coordinates become strings
                    // by concatenation.
                    address = aMapLocation.getAddress();
                    city = aMapLocation.getCity() + "_" + aMapLocation.getDistrict();
                    latitude = aMapLocation.getLatitude() + "";
                    longitude = aMapLocation.getLongitude() + "";
                    tv_home_position.setText(address);
                    // Stops and releases the client after the first callback, because only one fix
                    // is needed.
                    if (mapLocationClient != null) {
                        mapLocationClient.stopLocation();
                        mapLocationClient.onDestroy();
                    }
                }
            });
            mapLocationClient.startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the client when the screen closes before a fix arrives.
        if (mapLocationClient != null) {
            mapLocationClient.stopLocation();
            mapLocationClient.onDestroy();
        }
    }

    /**
     * 创建家庭
     */
    private void createHome() {
        // A home name is required; nothing is sent without one.
        if (tv_home_name.getText() == null || tv_home_name.getText().toString().equals("")) {
            ToastUtils.show(getString(R.string.create_home_name_not_null));
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("homeName", tv_home_name.getText().toString());
        // The location fields are tied to address, so a fix or picker result with no address sends
        // none of them.
        if (!TextUtils.isEmpty(address)) {
            map.put("city", city);
            map.put("address", address);
            map.put("latitude", latitude);
            map.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(tv_home_time_zone.getText())) {
            map.put("timeZone", timeZone);
            map.put("zoneId", timeZoneId);
        }
        // Only selected room names are sent; if none are selected, the roomNames key is left out.
        if (dataList.size() > 0) {
            List<String> dataArr = new ArrayList<>();
            for (RoomInfoBean item : dataList) {
                if (item.isSelected()) dataArr.add(item.getRoomName());
            }
            if (dataArr.size() > 0) {
                map.put("roomNames", dataArr);
            }
        }
        // isDST comes from the label text: 1 only when it equals the "open" string that
        // onActivityResult sets when both DST times are non-empty.
        map.put("isDST", tv_home_summer_time.getText().toString().equals(getString(R.string.home_summer_status_open)) ? 1 : 0);
        if (!TextUtils.isEmpty(dstStartTime) && !TextUtils.isEmpty(dstEndTime)) {
            map.put("dstStartTime", dstStartTime);
            map.put("dstEndTime", dstEndTime);
        }

        // The waiting dialog opens before the request and is closed in createHomeSuccess or
        // createHomeFail.
        if (mPresenter != null) {
            showWaitingDialog(this);
            mPresenter.createHome(this, map);
        }
    }

    @Override
    public void createHomeSuccess(boolean isSuccess) {
        dismissWaittingDialog();
        if (isSuccess) {
            ToastUtils.show(getString(R.string.text_home_manage_create_success));
            finish();
        } else {
            ToastUtils.show(getString(R.string.text_home_manage_create_fail));
        }
    }

    @Override
    public void createHomeFail(String errorMessage) {
        dismissWaittingDialog();
        ToastUtils.show(errorMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == LOCATION_CODE) {
            if (data != null) {
                address = data.getStringExtra("address");
                // A picked location overwrites the values from the automatic fix.
                city = data.getStringExtra("city");
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
                tv_home_position.setText(address);
            }
        }
        if (requestCode == SUMMER_TIME_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                dstStartTime = data.getStringExtra("SummerTimeStart");
                dstEndTime = data.getStringExtra("SummerTimeEnd");
                // If either end is empty, the label shows the "closed" string, so createHome sends
                // isDST 0 and leaves out the range.
                if (TextUtils.isEmpty(dstStartTime) || TextUtils.isEmpty(dstEndTime)) {
                    tv_home_summer_time.setText(R.string.home_summer_status_closed);
                } else {
                    tv_home_summer_time.setText(R.string.home_summer_status_open);
                }
            }
        }
        if (requestCode == TIME_ZONE_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                timeZone = data.getStringExtra("TimeZone");
                // Falls back to 0 if the picker returned no id.
                timeZoneId = data.getIntExtra("INTENT_DATA_INT", 0);
                String timeZoneName = data.getStringExtra("INTENT_DATA_STRING");
                tv_home_time_zone.setText(timeZoneName);
            }
        }
    }
}
