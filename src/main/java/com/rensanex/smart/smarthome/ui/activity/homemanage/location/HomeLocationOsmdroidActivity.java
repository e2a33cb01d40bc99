/*
 * Lets the user pick a home location on an osmdroid map and then either returns it to the caller
 * or saves it through the presenter. After the location-permission check, the map is set up
 * whether or not permission was granted. It then shows the saved home address, or asks for one
 * network fix. Every recentre, from that fix or from a map tap, moves a single marker and requests
 * reverse geocoding. The geocoded place fills the one-row auto list, and text typed in the search
 * box queries the presenter. The current selection (latitude, longitude, address, city) is shared
 * by all these callbacks and is held in GCJ-02. Saved or returned coordinates are converted to
 * WGS-84 and formatted to five decimals.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.HomeLocationHwAdapter;
import com.rensanex.smart.smarthome.adapter.HomeLocationSearchAdapter;
import com.rensanex.smart.smarthome.bean.GeocoderRootBean;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.SearchPoisBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.LocationConverter;
import com.rensanex.smart.smarthome.util.Utils;
import com.hjq.toast.ToastUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.osmdroid.api.IMapController;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.CustomZoomButtonsController;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

/**
 * 使用Osmdroid库的位置选择界面
 */
public class HomeLocationOsmdroidActivity
        extends MVPBaseActivity<HomeLocationOsmdroidContract.View, HomeLocationOsmdroidPresenter>
        implements HomeLocationOsmdroidContract.View {

    /**
     * Filled by ButterKnife.bind in initView, so these fields are null before that call.
     */
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_address_select)
    ImageView ivAddressSelect;
    @BindView(R.id.rl_default_location)
    RelativeLayout rlDefaultLocation;
    @BindView(R.id.rl_auto_location)
    RecyclerView rlAutoLocation;
    /**
     * ll_search_location and ll_auto_location are switched by fl_search and tv_search_cancel so
     * that only one of the two panels is visible at a time.
     */
    @BindView(R.id.ll_search_location)
    LinearLayout ll_search_location;
    @BindView(R.id.ll_auto_location)
    LinearLayout ll_auto_location;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear_text)
    ImageView iv_clear_text;
    @BindView(R.id.rl_search_location)
    RecyclerView rl_search_location;

    /**
     * Shows the saved home address inside rlDefaultLocation, which is visible only when a complete
     * saved location exists.
     */
    @BindView(R.id.tv_place)
    TextView tvPlace;


    /**
     * Found with findViewById rather than bound, because it is not a ButterKnife field.
     */
    private MapView mapView;
    /**
     * True while locationListener is registered. start and stop check it, so each registration is
     * paired with a single removal.
     */
    private boolean isLocation;
    /**
     * Backs the auto list. autoDataList is cleared before each geocode result is added, so it
     * holds at most one entry.
     */
    private HomeLocationHwAdapter autoAdapter;
    private HomeLocationSearchAdapter searchAdapter;
    /**
     * Both lists are changed in place, because each adapter was built around these exact list
     * objects.
     */
    private List<SearchPoisBean> poisList = new ArrayList<>();
    private List<GeocoderRootBean.Result> autoDataList = new ArrayList<>();
    private HomeInfoBean homeInfoBean;
    private Marker mMarker;

    /** 当前地址经纬度 */
    private double longitude;
    /**
     * The current selection is kept in GCJ-02 and converted to WGS-84 only when it is returned or
     * saved.
     */
    private double latitude;
    /** 逆地理编码返回的当前位置的经纬度 */
    private double hwLongitude;
    /**
     * Taken from the geocoder result's own location, which can differ from the point that was
     * tapped.
     */
    private double hwLatitude;
    /** 初始地址经纬度 */
    private double initLongitude;
    /**
     * Set only when the passed-in home had an address and coordinates. Otherwise they stay 0.0 and
     * initAddress stays null.
     */
    private double initLatitude;
    /** 当前地址 */
    private String address;
    /** 当前城市 */
    private String city;
    /** 设置为家的地址 */
    private String initAddress;
    /** 设置为家的城市 */
    private String initCity;
    /** 逆地理编码返回的当前位置 */
    private String hwAddress;

    /**
     * Falls back to the province when the geocoder gives an empty city.
     */
    private String hwCity;

    /**
     * From the Home_Enable_Edite extra. When false, iv_add is hidden and list taps and iv_add
     * clicks do nothing.
     */
    private boolean enableEdit;

    /**
     * An empty homeId means the selection is handed back to the caller as a result. Otherwise it
     * is saved through updateHome.
     */
    private String homeId;

    private String homeName;

    /**
     * Set by the first map tap and never reset, so from then on every geocode result replaces the
     * current selection.
     */
    private boolean isClickMap;

    /**
     * If either permission is missing, checkPermission requests both together.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.ACCESS_COARSE_LOCATION
    };

    // 创建一个ActivityResultLauncher来简化权限请求
    private ActivityResultLauncher<String[]> permissionLauncher;

    private LocationManager locationManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_location_osmdroid;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_common_bg;
    }

    /**
     * Order matters: ButterKnife.bind must come before any bound field is used. permissionLauncher
     * must be registered here, because checkPermission launches it later.
     */
    @Override
    protected void initView() {
        super.initView();
        mapView = (MapView) findViewById(R.id.map_view);
        ButterKnife.bind(this);
        tvTittle.setText(R.string.location);
        ivAdd.setImageResource(R.mipmap.icon_check_select);
        enableEdit = getIntent().getBooleanExtra("Home_Enable_Edite", false);
        homeId = getIntent().getStringExtra("HomeId");
        homeName = getIntent().getStringExtra("HomeName");
        ivAdd.setVisibility(enableEdit ?  View.VISIBLE : View.GONE);
        rlAutoLocation.setLayoutManager(new LinearLayoutManager(this));
        autoAdapter = new HomeLocationHwAdapter(autoDataList);
        rlAutoLocation.setAdapter(autoAdapter);
        rl_search_location.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new HomeLocationSearchAdapter(poisList);
        rl_search_location.setAdapter(searchAdapter);
        // Copies the last geocode result into the selection, hides the saved-home tick and
        // highlights the tapped row.
        autoAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            if(!enableEdit) {
                return;
            }
            latitude = hwLatitude;
            longitude = hwLongitude;
            address = hwAddress;
            city = hwCity;
            ivAddressSelect.setVisibility(View.INVISIBLE);
            autoAdapter.setSelectPosition(position);
            autoAdapter.notifyDataSetChanged();
        });

        // Tapping a search result commits at once. lonlat is split into longitude then latitude,
        // and address becomes the address followed by the name. getCityResult then returns or
        // saves the place.
        searchAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            if(!enableEdit) {
                return;
            }
            SearchPoisBean searchPoisBean = poisList.get(position);
            String[] location = searchPoisBean.getLonlat().split(",");
            address = searchPoisBean.getAddress() + searchPoisBean.getName();
            mPresenter.getCity(this, location[0], location[1]);
        });
        // Falls back to an empty bean so initNowLocation can read it without a null check.
        homeInfoBean = (HomeInfoBean) getIntent().getSerializableExtra("HomeInfoBean");
        if (homeInfoBean == null) {
            homeInfoBean = new HomeInfoBean();
        }

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Whatever the answer, the callback goes on to initMap.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                boolean allGranted = true;
                for (boolean granted : result.values()) {
                    if (!granted) {
                        allGranted = false;
                        break;
                    }
                }
                // Both branches call initMap. Without the permission, startLocation only logs a
                // warning, so the map stays on its default centre.
                if (allGranted) {
                    // 权限已授予，执行相关操作
                    initMap();
                } else {
                    // 权限被拒绝
                    initMap();
                }
            }
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                Utils.hideKeyboard(this);
            }
            // Returning false leaves the editor action unconsumed after the keyboard is hidden.
            return false;
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text clears the results without a query. Any other change sends a query
                // biased to the current selection as "lon,lat", which is "0.0,0.0" before any
                // location is known.
                if (s.toString().length() == 0) {
                    poisList.clear();
                    searchAdapter.notifyDataSetChanged();
                } else {
                    mPresenter.getSearchGov(HomeLocationOsmdroidActivity.this, s.toString(), longitude + "," + latitude);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the box has text.
                if (s != null && s.length() > 0) {
                    iv_clear_text.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_text.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        checkPermission();
    }

    private void checkPermission() {
        // Stops at the first missing permission and requests both. initMap runs here only when all
        // are granted, and otherwise from the launcher callback.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermission();
                return;
            }
        }
        initMap();
    }

    private void requestPermission() {
        permissionLauncher.launch(PERMISSIONS);
    }


    private void initMap() {
        mapView.setTileSource(LocationConfig.TDTCIA_W);// 设置附加图
        // Zoom is limited to the range 5 to 20. The map starts at zoom 12 on
        // LocationConfig.defaultGeoPoint.
        mapView.setMinZoomLevel(5.0); // 下限缩放量
        mapView.setMaxZoomLevel(20.0); // 上限缩放量
        mapView.setTilesScaledToDpi(true);
        IMapController mapController = mapView.getController();

        mapController.setZoom(12.0);
        mapController.setCenter(LocationConfig.defaultGeoPoint);
        mapView.getZoomController().setVisibility(CustomZoomButtonsController.Visibility.NEVER); // 隐藏缩放按钮
        mapView.isAnimating();
        mapView.setMultiTouchControls(true); // 允许多点触控
        // Turns a confirmed single tap into a GeoPoint through the map projection. It marks the
        // selection as user-chosen and recentres there. Super's return value is passed on.
        mapView.getOverlayManager().add(new Overlay() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
                if(mapView != null && e != null) {
                    GeoPoint tapLocation = (GeoPoint) mapView.getProjection().fromPixels((int) e.getX(), (int) e.getY());
                    isClickMap = true;
                    Log.d("TAG", "onSingleTapConfirmed: 切换地图中心位置");
                    changeMapCenter(tapLocation);
                }

                return super.onSingleTapConfirmed(e, mapView);
            }
        });
        // Runs after the map is configured, so the first marker and centre apply to a ready map.
        initNowLocation();
    }

    private void startLocation() {
        // Skips the request if updates are already registered, so repeated calls never add a
        // second registration.
        if (!isLocation) {
            // 检查权限
            if (ContextCompat.checkSelfPermission(HomeLocationOsmdroidActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // 打开网络定位并设置定位监听器
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                // Minimum time and distance of 0 ask for updates as often as the network provider
                // gives them. Only the first one is used.
                isLocation = true;
            } else {
                Log.w("TAG","startLocation: 缺少定位权限");
            }
        }
    }

    private void stopLocation() {
        if(isLocation) {
            // 已经获取到了一次位置信息，直接关闭定位服务，避免频繁调用
            locationManager.removeUpdates(locationListener);
            isLocation = false;
        }
    }

    @Override
    protected void onDestroy() {
        stopLocation();
        super.onDestroy();
    }

    private final LocationListener locationListener= new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            // 使用location对象处理定位数据
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // 将WGS-84转换为GCJ-02
            LocationConverter.Coordinate gcj02Coordinate = LocationConverter.wgs84ToGcj02(new LocationConverter.Coordinate(latitude, longitude));
            GeoPoint testGeoPoint = new GeoPoint(gcj02Coordinate.latitude, gcj02Coordinate.longitude);
            changeMapCenter(testGeoPoint);
            // Unregisters after the first fix, so the map recentres once per startLocation.
            stopLocation();
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {

        }

        @Override
        public void onProviderEnabled(@NonNull String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    /**
     * 切换地图中心位置
     */
    private void changeMapCenter(GeoPoint testGeoPoint) {
        Log.d("TAG", "changeMapCenter: " + testGeoPoint.toString());
        try {
            // Only one marker is kept: the previous one is removed before the new one is added.
            if (mMarker != null) {
                mapView.getOverlays().remove(mMarker); // 清除之前的标记
            }
            mMarker = new Marker(mapView);
            mMarker.setTitle("Marker");
            mMarker.setPosition(testGeoPoint);
            mMarker.setIcon(ContextCompat.getDrawable(HomeLocationOsmdroidActivity.this, R.mipmap.badge_ph));
            mapView.getOverlays().add(mMarker);
            IMapController mapController = mapView.getController();
            // Every recentre resets the zoom to 14, whatever the user had zoomed to.
            mapController.setZoom(14.0);
            mapController.setCenter(testGeoPoint);
            // Each recentre starts a reverse-geocode request, and its answer arrives in
            // getLocationGgeocoderResult.
            geocoderAddress(testGeoPoint);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置初始位置
     */
    private void initNowLocation() {
        // Any missing address, latitude or longitude counts as no saved home. Row 0 is preselected
        // for the coming geocode result, and one device fix is requested.
        if (TextUtils.isEmpty(homeInfoBean.getAddress()) || TextUtils.isEmpty(homeInfoBean.getLatitude()) || TextUtils.isEmpty(homeInfoBean.getLongitude())) {
            autoAdapter.setSelectPosition(0);
            rlDefaultLocation.setVisibility(View.GONE);
            startLocation();
        } else {
            rlDefaultLocation.setVisibility(View.VISIBLE);
            tvPlace.setText(homeInfoBean.getAddress());
            latitude = Double.parseDouble(homeInfoBean.getLatitude());
            longitude = Double.parseDouble(homeInfoBean.getLongitude());
            // 将WGS-84转换为GCJ-02
            LocationConverter.Coordinate gcj02Coordinate = LocationConverter.wgs84ToGcj02(new LocationConverter.Coordinate(latitude, longitude));
            latitude = gcj02Coordinate.latitude;
            longitude = gcj02Coordinate.longitude;
            Log.i("坐标转换", "GCJ02坐标: " + latitude + ", " + longitude);

            address = homeInfoBean.getAddress();
            city = homeInfoBean.getCity();

            // This snapshot is what a tap on rl_default_location restores.
            initLatitude = latitude;
            initLongitude = longitude;
            initAddress = address;
            initCity = city;
            GeoPoint geoPoint = new GeoPoint(latitude, longitude);
            changeMapCenter(geoPoint);
        }
    }


    /**
     * 地址转换名称
     *
     * @param geoPoint
     */
    private void geocoderAddress(GeoPoint geoPoint) {
        // Longitude comes before latitude. Each is a plain double-to-string, so 116.4 is sent as
        // "116.4".
        mPresenter.getLocationGgeocoder(this, geoPoint.getLongitude() + "", geoPoint.getLatitude() + "");
    }

    @Override
    public void getLocationGgeocoderResult(GeocoderRootBean geocoderRootBean) {
        GeocoderRootBean.Result result = geocoderRootBean.getResult();
        hwAddress = result.getFormatted_address();
        hwCity = result.getAddressComponent().getCity();
        hwLatitude = result.getLocation().getLat();
        hwLongitude = result.getLocation().getLon();
        if (TextUtils.isEmpty(hwCity)) {
            hwCity = result.getAddressComponent().getProvince();
        }
        // A map tap, or having no saved home, makes the geocoded place the selection. Otherwise
        // the saved home stays selected and the auto row is shown unselected (-1). For example,
        // opening with a saved home keeps it selected after the first geocode.
        if (isClickMap || TextUtils.isEmpty(initAddress)) {
            latitude = hwLatitude;
            longitude = hwLongitude;
            address = hwAddress;
            city = hwCity;
        } else {
            autoAdapter.setSelectPosition(-1);
        }
        // Replaces the list contents with this single result.
        autoDataList.clear();
        autoDataList.add(result);
        autoAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCityResult(GeocoderRootBean geocoderRootBean) {
        // Reached only from a search-result tap. The geocoder's GCJ-02 location is converted to
        // WGS-84 for output, and the city falls back to the province.
        GeocoderRootBean.Location location = geocoderRootBean.getResult().getLocation();
        city = geocoderRootBean.getResult().getAddressComponent().getCity();
        if (TextUtils.isEmpty(city)) {
            city = geocoderRootBean.getResult().getAddressComponent().getProvince();
        }
        // 将GCJ-02转换为WGS-84
        LocationConverter.Coordinate wgs84Coordinate = LocationConverter.gcj02ToWgs84(new LocationConverter.Coordinate(location.getLat(), location.getLon()));
        if(TextUtils.isEmpty(homeId)) {
            Intent intent = new Intent();
            // "#.00000" gives five decimals and drops a zero integer part, e.g. 39.9 gives
            // "39.90000" and 0.5 gives ".50000". The decimal separator is always a dot.
            intent.putExtra("latitude", new DecimalFormat(("#.00000"), DecimalFormatSymbols.getInstance(Locale.US)).format(wgs84Coordinate.latitude));
            intent.putExtra("longitude", new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(wgs84Coordinate.longitude));
            intent.putExtra("address", address);
            intent.putExtra("city", city);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            // Uses the same five-decimal, dot-separated format as the returned extras. Completion
            // arrives in updateHomeSuccess or updateHomeFail.
            updateHome(address, city, new DecimalFormat(("#.00000"), DecimalFormatSymbols.getInstance(Locale.US)).format(wgs84Coordinate.latitude) , new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(wgs84Coordinate.longitude));
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_default_location, R.id.iv_add, R.id.iv_clear_text, R.id.tv_search_cancel, R.id.fl_search, R.id.ll_title_search})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_default_location:
                // Restores the saved-home snapshot. With no saved home this sets address to null,
                // so iv_add then does nothing.
                latitude = initLatitude;
                longitude = initLongitude;
                address = initAddress;
                city = initCity;
                ivAddressSelect.setVisibility(View.VISIBLE);
                autoAdapter.setSelectPosition(-1);
                autoAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_add:
                if(!enableEdit) {
                    return;
                }
                // Nothing is returned or saved until some place has set an address.
                if (address == null) {
                    break;
                }

                    // 将GCJ-02坐标转换为WGS-84坐标
                    LocationConverter.Coordinate wgs84Coordinate = LocationConverter.gcj02ToWgs84(new LocationConverter.Coordinate(latitude, longitude));
                    if(TextUtils.isEmpty(homeId)) {
                        Intent intent = new Intent();
                        intent.putExtra("latitude", new DecimalFormat(("#.00000"), DecimalFormatSymbols.getInstance(Locale.US)).format(wgs84Coordinate.latitude));
                        intent.putExtra("longitude", new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(wgs84Coordinate.longitude));
                        intent.putExtra("address", address);
                        intent.putExtra("city", city);
                        setResult(RESULT_OK, intent);
                        finish();
                    }else {
                        updateHome(address, city, new DecimalFormat(("#.00000"), DecimalFormatSymbols.getInstance(Locale.US)).format(wgs84Coordinate.latitude) , new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(wgs84Coordinate.longitude));
                    }
                break;
            case R.id.iv_clear_text:
                // Setting empty text fires onTextChanged, which clears the search results.
                et_search.setText("");
                break;
            case R.id.tv_search_cancel:
                ll_search_location.setVisibility(View.GONE);
                ll_auto_location.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_search:
                ll_search_location.setVisibility(View.VISIBLE);
                ll_auto_location.setVisibility(View.GONE);
                et_search.requestFocus();
                // Posting delays the keyboard request until after the current click handling and
                // focus change.
                et_search.post(() -> {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(et_search, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * With an empty address, only homeId and homeName are sent and city and coordinates are left
     * out. With no presenter, nothing is sent and no dialog is shown.
     */
    private void updateHome(String address, String city, String latitude, String longitude){
        HashMap<String,Object> params = new HashMap<>();
        params.put("homeId",homeId);
        params.put("homeName",homeName);
        if(!TextUtils.isEmpty(address)) {
            params.put("address",address);
            params.put("city",city);
            params.put("latitude",latitude);
            params.put("longitude",longitude);
        }
        if (mPresenter != null) {
            showWaitingDialog(this);
            mPresenter.updateHome(this,params);
        }
    }
    @Override
    public void updateHomeSuccess(Boolean data) {
        dismissWaittingDialog();
        ToastUtils.show(R.string.save_success);
        // Closes the screen only after a successful save. On failure the user stays here with the
        // error shown.
        finish();
    }

    @Override
    public void updateHomeFail(String errMsg) {
        dismissWaittingDialog();
        ToastUtils.show(errMsg);
    }

    @Override
    public void searchAddressList(List<SearchPoisBean> searchPoisBeans) {
        //搜索结果回调
        poisList.clear();
        // A response that arrives after the box was cleared is dropped, so late results do not
        // refill an empty search.
        if (et_search.getText().toString().length() != 0)
            poisList.addAll(searchPoisBeans);
        searchAdapter.notifyDataSetChanged();
    }
}
