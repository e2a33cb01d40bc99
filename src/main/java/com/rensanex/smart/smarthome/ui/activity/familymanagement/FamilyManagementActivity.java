/*
 * Lets the user pick a location on a map, either to update a home's stored coordinates or to
 * return a chosen point to the caller. A point can come from a one-shot device fix, from a map tap
 * resolved to an address by reverse geocoding, or from a search suggestion that either carries
 * coordinates or is geocoded by name. Each of these paths writes the shared latitude, longitude
 * and address fields and draws a marker. Save then sends the point through the presenter when type
 * is 0, or returns it with result code 100 otherwise. A successful update finishes with result
 * code 200.
 */
package com.rensanex.smart.smarthome.ui.activity.familymanagement;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.LocationBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.util.MultiLanguageUtils;
import com.rensanex.smart.smarthome.util.Utils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyManagementActivity extends MVPBaseActivity<FamilyManagementContract.View, FamilyManagementPresenter>
        implements FamilyManagementContract.View, LocationSource,
        AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AMapLocationListener, AMap.OnMapClickListener,
        GeocodeSearch.OnGeocodeSearchListener {

    /**
     * The map view only works if every activity lifecycle call is forwarded to it, as onCreate,
     * onResume, onPause, onSaveInstanceState and onDestroy do.
     */
    private MapView mMapView = null;
    private AMap aMap;
    private ArrayAdapter<String> adapter;
    private List<String> tipList = new ArrayList<>();
    private GeocodeSearch geocodeSearch;
    /**
     * Last chosen point, read by Save; it stays 0.0 until the stored place, a device fix, a tap or
     * a search result sets it.
     */
    private double latitude;
    private double longitude;
    /**
     * 0, the default, means Save updates the home on the server; any other value means Save
     * returns the point to the caller.
     */
    private int type;
    private LatLonPoint latLonPoint;
    /**
     * Passed in by the caller. A non-empty place name makes the screen show that stored point and
     * skip the device fix; homeId is sent on Save.
     */
    private LocationBean locationBean;
    /**
     * Map callback that draws the device's own position; set in activate and cleared in
     * deactivate.
     */
    private OnLocationChangedListener mListener;
    public AMapLocationClient mapLocationClient;
    public AMapLocationClientOption mapLocationClientOption;
    /**
     * Only returned in caller-result mode. It is not set when the point shown is the stored place
     * from locationBean, so it can be null on Save.
     */
    private String address;
    @BindView(R.id.ed_search)
    AutoCompleteTextView ed_search;
    private InputtipsQuery inputtipsQuery;
    private Inputtips inputTips;
    /**
     * True right after a suggestion is picked. Picking replaces the field text, which fires
     * another query; this flag stops that query's response from reopening the dropdown. It is
     * reset when the field gains focus again.
     */
    private boolean isClick = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_manage;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_FFFFFF;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_manage);
        ButterKnife.bind(this);
        mMapView = findViewById(R.id.map);
        TextView tv_tittle = findViewById(R.id.tv_tittle);
        TextView tv_left = findViewById(R.id.tv_left1);
        tv_left.setText(getString(R.string.cancel));
        tv_left.setVisibility(View.VISIBLE);
        TextView tv_save = findViewById(R.id.tv_right1);
        tv_save.setText(getString(R.string.save));
        tv_save.setVisibility(View.VISIBLE);
        ImageView iv_left1 = findViewById(R.id.iv_left1);
        iv_left1.setVisibility(View.GONE);
        // Hands the saved state to the map view before its map is obtained and configured below.
        mMapView.onCreate(savedInstanceState);
        tv_tittle.setText(getString(R.string.user_home_location));
        // Location permission is requested whenever it is missing; the rationale toast is only an
        // extra hint and does not stop the request.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                Toast.makeText(this, getString(R.string.open_gps), Toast.LENGTH_SHORT).show();

            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 11005);
        }

        // aMap must exist before setUpMap and the listeners below use it.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        String language = MultiLanguageUtils.getSystemLanguage().getLanguage();
        // Any system language code containing "zh" gets Chinese map labels; every other language
        // gets English.
        if (language.contains("zh")) {
            aMap.setMapLanguage("zh_cn");
        } else {
            aMap.setMapLanguage("en");
        }

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        // locationBean is dereferenced below and again in activate without a null check, so
        // callers are expected to pass it.
        locationBean = (LocationBean) intent.getSerializableExtra("locationBean");
        //设置定位监听
        setUpMap();
        //点击监听
        aMap.setOnMapClickListener(this);
        //地址显示
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // Shows the stored home point with its place name at zoom 16, tilt 30 and bearing 0, and
        // copies its coordinates into the fields so Save without changes keeps them.
        if (!TextUtils.isEmpty(locationBean.getPlaceName())) {
            latitude = locationBean.getLatitude();
            longitude = locationBean.getLongitude();
            LatLng latLng = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(locationBean.getPlaceName());
            Marker marker = aMap.addMarker(markerOptions);
            marker.showInfoWindow();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 30));
            aMap.moveCamera(cameraUpdate);
        }
        ed_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyboard(this);
            }
            // Returning false leaves the editor's default action handling in place after the
            // keyboard is hidden.
            return false;
        });
        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change starts a new suggestion query, including the replacement text
                // written when a suggestion is picked.
                query(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ed_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    isClick = false;
                }
            }
        });
    }

    @OnClick({R.id.tv_left1, R.id.tv_right1})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left1:
                finish();
                break;
            case R.id.tv_right1:
                // Update mode: the waiting dialog stays up until the presenter calls updateSuccess
                // or updateFail. The coordinates are sent as decimal strings, so 31.2 becomes
                // "31.2".
                if (type == 0) {
                    /**
                     * 更新家庭位置
                     */
                    showWaitingDialog(this);
                    mPresenter.updateHome(this, "" + locationBean.getHomeId(), "" + latitude, "" + longitude);
                } else {
                    // Caller mode: returns the current fields as they are, so the address may be
                    // null, for example when the stored place was kept unchanged.
                    Intent intent = new Intent();
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("address", address);
                    setResult(100, intent);
                    finish();
                }
                break;
        }
    }

    public void query(String keywork) {
        // Builds a fresh query and request for each keyword; responses arrive on the listener set
        // below.
        inputtipsQuery = new InputtipsQuery(keywork, null);
        inputTips = new Inputtips(this, inputtipsQuery);
        inputTips.requestInputtipsAsyn();
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int i) {
                tipList.clear();
                // A null suggestion list is treated as empty, which leaves an empty dropdown.
                for (Tip tip : list != null ? list : new ArrayList<Tip>()) {
                    tipList.add(tip.getName());
                    System.out.println(tip.getDistrict());
                }
                // A new adapter is built for each response, so the dropdown always shows only the
                // latest suggestion names.
                adapter = new ArrayAdapter<>(FamilyManagementActivity.this, android.R.layout.simple_dropdown_item_1line, tipList);
                ed_search.setAdapter(adapter);
                if (!isClick) {
                    ed_search.showDropDown();
                }
                // The click listener is replaced on every response so that it reads this
                // response's list. Dropdown positions match list indexes because tipList was
                // filled in the same order.
                ed_search.setOnItemClickListener((parent, view, position, id) -> {
                    // Removes all markers first, so only the picked result is drawn.
                    aMap.clear();
                    isClick = true;
                    ed_search.clearFocus();
                    // Suggestions with a point are used directly. Those without one are geocoded
                    // by name, and onGeocodeSearched finishes the pick.
                    if (list != null && list.get(position).getPoint() != null) {
                        latitude = list.get(position).getPoint().getLatitude();
                        longitude = list.get(position).getPoint().getLongitude();
                        LatLng latLng = new LatLng(latitude, longitude);
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(latLng);
                        markerOptions.title(list.get(position).getDistrict() + list.get(position).getName());
                        // District and name are joined without a separator; for example "Chaoyang
                        // District" and "Park" give "Chaoyang DistrictPark".
                        address = list.get(position).getDistrict() + list.get(position).getName();
                        Marker marker = aMap.addMarker(markerOptions);
                        System.out.println("----location------" + list.get(position).getDistrict() + list.get(position).getName());
                        marker.showInfoWindow();
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 30));
                        aMap.moveCamera(cameraUpdate);
                        ed_search.dismissDropDown();
                    } else {
                        System.out.println("----cityLocation------" + list.get(position).getDistrict() + list.get(position).getName());
                        GeocodeQuery geocodeQuery = new GeocodeQuery(list.get(position).getName(), null);
                        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
                    }
                    Utils.hideKeyboard(FamilyManagementActivity.this);
                });
            }
        });
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.getUiSettings().setCompassEnabled(false);//隐藏指南针
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        // Making this activity the location source makes the map call activate and deactivate
        // below.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    //在Activity的onSaveInstanceState中调用MapView的对应方法。
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Called by the map once the location layer is enabled. It builds the location client only if
     * none exists; if construction throws, no fix is ever requested and the blue dot stays hidden.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.mListener = onLocationChangedListener;
        if (mapLocationClient == null) {
            try {
                mapLocationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            mapLocationClientOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式。
            mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mapLocationClientOption.setNeedAddress(true);
            // Asks for a single fix per start, with address lookup and an active Wi-Fi scan, and
            // rejects mock locations.
            mapLocationClientOption.setOnceLocation(true);
            mapLocationClientOption.setWifiActiveScan(true);
            //不允许模拟位置
            mapLocationClientOption.setMockEnable(false);
            //设置定位间隔,单位毫秒
            mapLocationClientOption.setInterval(2000);
            mapLocationClient.setLocationOption(mapLocationClientOption);
            mapLocationClient.setLocationListener(this);
            // When a stored place exists, the client is configured but never started, so no device
            // fix replaces the stored point.
            if (TextUtils.isEmpty(locationBean.getPlaceName())) {
                mapLocationClient.startLocation();
            }
        }
    }

    /**
     * Stops and destroys the client and drops it, so the next activate builds a fresh client.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mapLocationClient != null) {
            mapLocationClient.stopLocation();
            mapLocationClient.onDestroy();
        }
        mapLocationClient = null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // Returning false lets the map's own marker-click handling run as well.
        return false;
    }

    /**
     * Returning null from both info-window methods keeps the map's default window, which shows the
     * marker title.
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // An error code of 0 is success. On success the fix becomes the chosen point and
            // address. On error the failure is only logged and the fields keep their values.
            if (aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                address = aMapLocation.getAddress();
                System.out.println("------address--------" + address);
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.position(latLng);
                markerOption.title(address);
                Marker marker = aMap.addMarker(markerOption);
                marker.showInfoWindow();
                if (latLonPoint == null) {
                    latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                } else {
                    latLonPoint.setLatitude(aMapLocation.getLatitude());
                    latLonPoint.setLongitude(aMapLocation.getLongitude());
                }
            } else {
                String errText = aMapLocation.getErrorCode() + "---" + aMapLocation.getErrorInfo();
                LogUtil.i("erro info：", errText);
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        aMap.clear();
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Reverse geocoding uses a search radius of 200 around the tapped point.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // On any other code the tapped coordinates are kept, but no marker or address is set.
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            // Uses the coordinates saved by onMapClick rather than a point from the result.
            // changeLatLng recentres the map without changing the zoom.
            LatLng latLng = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(regeocodeResult.getRegeocodeAddress().getFormatAddress());
            address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            Marker marker = aMap.addMarker(markerOptions);
            CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(latLng);
            aMap.moveCamera(cameraUpdate);
            marker.showInfoWindow();

        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // The result code is not checked; only a non-empty match list counts. With no match the
        // fields stay unchanged and the map stays as the suggestion click left it, already
        // cleared.
        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                geocodeResult.getGeocodeAddressList().size() > 0) {
            aMap.clear();
            // Only the first match is used, and its coordinates become the chosen point.
            GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
            latitude = geocodeAddress.getLatLonPoint().getLatitude();
            longitude = geocodeAddress.getLatLonPoint().getLongitude();
            Log.e("纬度latitude", "" + latitude);
            Log.e("经度longitude", "" + longitude);
            LatLng latLng = new LatLng(latitude, longitude);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            // address follows the first match, like the marker title.
            address = geocodeResult.getGeocodeAddressList().get(0).getFormatAddress();
            markerOptions.title(geocodeResult.getGeocodeAddressList().get(0).getFormatAddress());
            System.out.println("------getFormatAddress--------" + geocodeResult.getGeocodeAddressList().get(0).getFormatAddress());
            Marker marker = aMap.addMarker(markerOptions);
            marker.showInfoWindow();
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 30));
            aMap.moveCamera(cameraUpdate);
            ed_search.dismissDropDown();
        }
    }

    @Override
    public void updateSuccess() {
        dismissWaittingDialog();
        ToastUtils.show(getString(R.string.update_success));
        // Result code 200 tells the caller the server update succeeded, as distinct from 100 for a
        // returned point.
        setResult(200, new Intent());
        finish();
    }

    @Override
    public void updateFail(String code) {
        // Shows the message text that the presenter passes through from the failed request.
        ToastUtils.show(code);
        dismissWaittingDialog();
    }
}
