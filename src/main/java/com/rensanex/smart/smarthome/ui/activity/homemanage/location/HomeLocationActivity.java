/*
 * Lets the user pick a home location on an AMap map, then either hands it back to the calling
 * screen or saves it through the presenter. onCreate reads the intent extras and sets up two POI
 * lists (nearby "auto" results and keyword "search" results), the map and a geocoder. setUpMap
 * makes this class the map's location source, so the map calls activate, which creates a one-shot
 * location client. Each successful fix or qualifying map tap runs a 1000 m nearby POI search, and
 * its first hit becomes selectPoi. Confirming, or tapping a search result, turns selectPoi into
 * address and city strings; these go back through setResult when no homeId was given, or to
 * updateHome, whose presenter answers through updateHomeSuccess or updateHomeFail.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.location;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.HomeLocationAdapter;
import com.rensanex.smart.smarthome.bean.LocationBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.LogUtil;
import com.rensanex.smart.smarthome.util.MultiLanguageUtils;
import com.rensanex.smart.smarthome.util.Utils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the map's location source, info window adapter and map-click listener, as the location
 * client's listener, as the geocoder's listener, and as the MVP view that receives the save
 * result.
 */
public class HomeLocationActivity extends MVPBaseActivity<HomeLocationContract.View, HomeLocationPresenter>
        implements LocationSource, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, AMapLocationListener,
        AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener, HomeLocationContract.View {
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_auto_location)
    LinearLayout ll_auto_location;
    @BindView(R.id.rl_auto_location)
    RecyclerView rl_auto_location;
    @BindView(R.id.ll_search_location)
    LinearLayout ll_search_location;
    @BindView(R.id.rl_search_location)
    RecyclerView rl_search_location;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear_text)
    ImageView iv_clear_text;
    /**
     * Each adapter is built on the list field below it; query() clears and refills that same list
     * instance and hands it back with setNewData.
     */
    private HomeLocationAdapter autoAdapter;
    private List<PoiItem> autoDataList = new ArrayList<>();
    private HomeLocationAdapter searchAdapter;
    private List<PoiItem> searchDataList = new ArrayList<>();

    private AMap aMap;
    private MapView mMapView = null;
    private LocationSource.OnLocationChangedListener mListener;
    public AMapLocationClient mapLocationClient;
    public AMapLocationClientOption mapLocationClientOption;
    /**
     * Holds the last fix from the location client; onMapClick declares its own local of the same
     * name and does not touch this field.
     */
    private LatLonPoint latLonPoint;
    private LocationBean locationBean;
    /**
     * The point currently shown on the map, set by the preset location, a fix, a map tap or a
     * geocode result. onRegeocodeSearched reads these fields rather than its result, so a second
     * tap before the first answer arrives moves that marker to the newer point.
     */
    private double latitude;
    private double longitude;
    private String address;
    private GeocodeSearch geocodeSearch;
    /**
     * The POI that confirming will use. It stays null until a nearby search returns at least one
     * item or the user taps a list item, and until then the confirm button does nothing.
     */
    private PoiItem selectPoi;
    /**
     * Comes from the "Home_Enable_Edite" extra; when false the confirm button is hidden and
     * search-item taps return early.
     */
    private boolean enableEdit;
    private int type;
    /**
     * Null or empty means the pick is returned to the caller; otherwise the home with this id is
     * saved through the presenter.
     */
    private String homeId;
    private String homeName;

    /**
     * Handles the back, search, clear, close, cancel and confirm views; R.id.tv_distance is bound
     * here but has no case, so its clicks fall through the switch.
     */
    @OnClick({R.id.v_close, R.id.tv_search_cancel, R.id.iv_clear_text, R.id.iv_back, R.id.fl_search, R.id.tv_right, R.id.tv_distance})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_search:
                ll_search_location.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_clear_text:
                et_search.setText("");
                break;
            case R.id.v_close:
                ll_auto_location.setVisibility(View.GONE);
                break;
            case R.id.tv_right:
                // Confirm needs editing enabled and a selected POI with coordinates; otherwise the
                // click is ignored silently.
                if (!enableEdit) {
                    return;
                }
                if (selectPoi == null || selectPoi.getLatLonPoint() == null) {
                    return;
                }

                if (TextUtils.isEmpty(homeId)) {
                    // Address is province, city, district and snippet joined with no separator,
                    // and city is city plus "_" plus district, e.g. "CityA" and "DistrictB" give
                    // "CityA_DistrictB". The coordinates are passed as strings built with + "".
                    Intent intent = new Intent();
                    intent.putExtra("latitude", selectPoi.getLatLonPoint().getLatitude() + "");
                    intent.putExtra("longitude", selectPoi.getLatLonPoint().getLongitude() + "");
                    intent.putExtra("address", selectPoi.getProvinceName() + selectPoi.getCityName() + selectPoi.getAdName() + selectPoi.getSnippet());
                    intent.putExtra("city", selectPoi.getCityName() + "_" + selectPoi.getAdName());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // The city string goes into the parameter named timezone, which updateHome
                    // stores under the "city" key.
                    updateHome(selectPoi.getProvinceName() + selectPoi.getCityName() + selectPoi.getAdName() + selectPoi.getSnippet(), selectPoi.getCityName() + "_" + selectPoi.getAdName(), selectPoi.getLatLonPoint().getLatitude() + "", selectPoi.getLatLonPoint().getLongitude() + "");
                }
                break;
            case R.id.tv_search_cancel:
                ll_search_location.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * With autoOrSearch true it searches within 1000 m of latLonPoint and fills the nearby list;
     * with false it runs a plain keyword search, ignores latLonPoint and fills the search list.
     * Only the first page of up to 20 items is asked for. The search runs asynchronously, so the
     * lists change later, in the callback.
     */
    private void query(String keyword, boolean autoOrSearch, LatLonPoint latLonPoint) {
        //构造 PoiSearch 对象，并设置监听
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码

        PoiSearch poiSearch = new PoiSearch(this, query);
        // The bound is what makes the search a nearby one; without it the point passed in, such as
        // the (0, 0) from the text watcher, is never used.
        if (autoOrSearch) {
            //设置周边搜索的中心点以及半径
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1000));
        }
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            //POI搜索回调接口
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // 搜索失败时没有结果
                if (result == null || result.getPois() == null) {
                    // rCode is not checked; only a null result or a null POI list stops the
                    // update, and the lists shown earlier then stay as they were.
                    return;
                }
                if (autoOrSearch) {
                    autoDataList.clear();
                    autoDataList.addAll(result.getPois());
                    // If the nearby search returns nothing, the list is cleared but selectPoi
                    // keeps its earlier value, so confirming still uses the previous pick.
                    if (result.getPois().size() > 0) {
                        autoAdapter.setSelectedPosi(0);
                        selectPoi = autoDataList.get(0);
                    }
                    autoAdapter.setNewData(autoDataList);
                    ll_auto_location.setVisibility(View.VISIBLE);
                } else {
                    searchDataList.clear();
                    searchDataList.addAll(result.getPois());
                    searchAdapter.setNewData(searchDataList);
                    ll_search_location.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // Returns at once; the results arrive in onPoiSearched above.
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_location);
        ButterKnife.bind(this);
        tv_tittle.setText(R.string.location);
        tv_right.setText(R.string.confirm);
        // The three extras decide whether the user can choose a location and where the choice
        // goes, as the confirm branch and the search-item listener show.
        enableEdit = getIntent().getBooleanExtra("Home_Enable_Edite", false);
        homeId = getIntent().getStringExtra("HomeId");
        homeName = getIntent().getStringExtra("HomeName");

        tv_right.setVisibility(enableEdit ? View.VISIBLE : View.GONE);

        rl_auto_location.setLayoutManager(new LinearLayoutManager(this));
        autoAdapter = new HomeLocationAdapter(autoDataList);
        rl_auto_location.setAdapter(autoAdapter);

        rl_search_location.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new HomeLocationAdapter(searchDataList);
        rl_search_location.setAdapter(searchAdapter);


        mMapView = (MapView) findViewById(R.id.map);
        // The MapView needs every activity lifecycle call forwarded to it: onCreate here, and
        // onResume, onPause, onSaveInstanceState and onDestroy below.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写


        // 检查是否有定位权限
        int hasAccessFineLocation = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasAccessFineLocation != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                Toast.makeText(this, getString(R.string.open_gps), Toast.LENGTH_SHORT)
                        .show();
            }
            // Map setup goes on whether or not the permission is granted. The request code 11005
            // is checked in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    11005);
        }

        // Only reads the map once; the later setup calls all go through this aMap instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        // Any system language whose code contains "zh" gets Chinese map labels; every other
        // language gets English.
        if (MultiLanguageUtils.getSystemLanguage().getLanguage().contains("zh")) {
            aMap.setMapLanguage("zh_cn");
        } else {
            aMap.setMapLanguage("en");
        }

        // A missing extra is replaced by an empty bean, so the getPlaceName checks here, in
        // activate and in onRequestPermissionsResult have an object to call.
        locationBean = (LocationBean) getIntent().getSerializableExtra("locationBean");
        if (locationBean == null) {
            locationBean = new LocationBean();
        }
        // locationBean is assigned before this call because activate, which the map invokes once
        // the location source is enabled, reads its place name to decide whether to start a fix.
        setUpMap();
        aMap.setOnMapClickListener(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // A preset place is drawn with its saved coordinates and title. In that case no fix is
        // started, so no nearby list appears and selectPoi stays null until the user taps the map
        // or a search result.
        if (!TextUtils.isEmpty(locationBean.getPlaceName())) {
            LatLng latLng = null;
            latitude = locationBean.getLatitude();
            longitude = locationBean.getLongitude();
            latLng = new LatLng(latitude, longitude);
            final MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(locationBean.getPlaceName());
            Marker marker = aMap.addMarker(markerOptions);
            marker.showInfoWindow();
            // Zoom 16, tilt 0 and bearing 30, following the AMap CameraPosition argument order of
            // target, zoom, tilt and bearing.
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 30));
            aMap.moveCamera(update);
        }


        et_search.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // The search key only hides the keyboard; returning false lets the default editor
            // handling run as well.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utils.hideKeyboard(this);
            }
            return false;
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including the clear to an empty string, starts a new keyword
                // search. Each callback clears and refills the list, so whichever answer arrives
                // last is what is shown.
                query(s.toString(), false, new LatLonPoint(0, 0));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while there is text, and becomes INVISIBLE rather
                // than GONE so the layout does not shift.
                if (s != null && s.length() > 0) {
                    iv_clear_text.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_text.setVisibility(View.INVISIBLE);
                }
            }
        });

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });
        // A nearby item tap only moves the highlighted selection; saving still needs the confirm
        // button, which is where enableEdit is checked.
        autoAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectPoi = autoDataList.get(position);
            autoAdapter.setSelectedPosi(position);
            autoAdapter.notifyDataSetChanged();
        });

        // A search-result tap confirms at once, producing the same intent extras or updateHome
        // call as the confirm button.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!enableEdit) {
                return;
            }
            selectPoi = searchDataList.get(position);
            if (TextUtils.isEmpty(homeId)) {
                Intent intent = new Intent();
                intent.putExtra("latitude", selectPoi.getLatLonPoint().getLatitude() + "");
                intent.putExtra("longitude", selectPoi.getLatLonPoint().getLongitude() + "");
                intent.putExtra("address", selectPoi.getProvinceName() + selectPoi.getCityName() + selectPoi.getAdName() + selectPoi.getSnippet());
                intent.putExtra("city", selectPoi.getCityName() + "_" + selectPoi.getAdName());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                updateHome(selectPoi.getProvinceName() + selectPoi.getCityName() + selectPoi.getAdName() + selectPoi.getSnippet(), selectPoi.getCityName() + "_" + selectPoi.getAdName(), selectPoi.getLatLonPoint().getLatitude() + "", selectPoi.getLatLonPoint().getLongitude() + "");
            }

        });

    }


    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap.getUiSettings().setCompassEnabled(false);// 设置指南针是否显示在界面上
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        // Setting this class as the location source and then enabling my-location is what leads
        // the map to call activate; the built-in locate button is hidden.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);
        aMap.setInfoWindowAdapter(this);
    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped and destroyed before the MapView is torn down.
        deactivate();
        mMapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();

        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts a fresh fix after the user grants request 11005, but only if activate already
        // built the client and no preset place is being shown.
        if (requestCode == 11005 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && mapLocationClient != null && TextUtils.isEmpty(locationBean.getPlaceName())) {
            mapLocationClient.startLocation();
        }
    }

    @Override
    protected int getLayoutId() {
        // The same layout that onCreate sets directly.
        return R.layout.activity_home_location;
    }
    @Override
    protected int getStatusBarColor() {
        return R.color.F2F2F6;
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // The listener is stored before the client check, so it stays set even if building the
        // client throws and the method returns early.
        mListener = listener;
        if (mapLocationClient == null) {
            try {
                mapLocationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mapLocationClient == null) {
                return;
            }
            // High accuracy with address lookup, a single fix, active Wi-Fi scanning and mock
            // locations turned off; the 2000 ms interval sits beside the one-shot setting.
            mapLocationClientOption = new AMapLocationClientOption();
            mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mapLocationClientOption.setNeedAddress(true);
            mapLocationClientOption.setOnceLocation(true);
            mapLocationClientOption.setWifiActiveScan(true);       //WIFI主动请求
            mapLocationClientOption.setMockEnable(false);
            mapLocationClientOption.setInterval(2000);
            mapLocationClient.setLocationOption(mapLocationClientOption);// 设置为高精度定位模式
            mapLocationClient.setLocationListener(this);
            // A preset place suppresses the automatic fix, so the user's saved point is not
            // replaced by the current position.
            if (TextUtils.isEmpty(locationBean.getPlaceName())) {
                mapLocationClient.startLocation();
            }
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Also nulls the client, so a later activate call would build a new one.
        mListener = null;
        if (mapLocationClient != null) {
            mapLocationClient.stopLocation();
            mapLocationClient.onDestroy();
        }
        mapLocationClient = null;
    }


    /**
     * Returning false lets the map run its own marker-click handling after the info window is
     * shown.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // Returning null from both info-window methods leaves the map's default window, which
        // shows the marker title.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {


        return null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means success. The fix is passed to the map's listener for the
            // my-location display, marked with its address, and used as the centre of an
            // empty-keyword nearby search.
            if (aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);
                address = aMapLocation.getAddress();
                System.out.println("------address--------" + address);
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                LatLng latLng = null;
                latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                final MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title(address);
                Marker marker = aMap.addMarker(markerOptions);
                marker.showInfoWindow();
                // The existing point is updated in place after the first fix instead of being
                // replaced.
                if (latLonPoint == null) {
                    latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                } else {
                    latLonPoint.setLatitude(aMapLocation.getLatitude());
                    latLonPoint.setLongitude(aMapLocation.getLongitude());
                }
                query("", true, new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));

            } else {
                // On failure only a log line is written, so no nearby list appears and selectPoi
                // stays unset.
                LogUtil.i("erro info：", "" + aMapLocation.getErrorCode() + "---" + aMapLocation.getErrorInfo());
            }
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // Clears every marker, including the location or preset marker, then reverse-geocodes the
        // tapped point within 200 m; the answer arrives in onRegeocodeSearched.
        aMap.clear();
        latitude = latLng.latitude;
        longitude = latLng.longitude;
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // On success it marks the stored point with the formatted address and recentres the camera
        // without changing zoom.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            LatLng latLng = new LatLng(latitude, longitude);
            final MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            //获取详细地址
            markerOptions.title(result.getRegeocodeAddress().getFormatAddress());
            address = result.getRegeocodeAddress().getFormatAddress();
            Marker marker = aMap.addMarker(markerOptions);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));

            marker.showInfoWindow();
            // The nearby search runs only when the result lists AOIs; a tap without them leaves
            // the previous list and selectPoi unchanged, so confirming still uses the earlier POI.
            if (result.getRegeocodeAddress().getAois() != null && result.getRegeocodeAddress().getAois().size() > 0) {
                query("", true, new LatLonPoint(latitude, longitude));
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

        // Uses only the first match of a forward geocode, clearing the map and centring on it with
        // the same camera as the preset place. This class itself only issues reverse queries.
        if (result != null && result.getGeocodeAddressList() != null
                && result.getGeocodeAddressList().size() > 0) {
            aMap.clear();
            GeocodeAddress address = result.getGeocodeAddressList().get(0);
            latitude = address.getLatLonPoint().getLatitude();
            longitude = address.getLatLonPoint().getLongitude();

            Log.e("纬度latitude", latitude + "");
            Log.e("经度longitude", longitude + "");
            LatLng latLng = new LatLng(latitude, longitude);
            final MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.title(result.getGeocodeAddressList().get(0).getFormatAddress());

            System.out.println("------getFormatAddress--------" + result.getGeocodeAddressList().get(0).getFormatAddress());

            Marker marker = aMap.addMarker(markerOptions);
            marker.showInfoWindow();
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 16, 0, 30));
            aMap.moveCamera(update);
        }
    }

    private void updateHome(String address, String timezone, String latitude, String longitude) {
        // homeId and homeName are always sent; the address, city and coordinate keys are added
        // only when the address is non-empty.
        HashMap<String, Object> expandData = new HashMap<>();
        expandData.put("homeId", homeId);
        expandData.put("homeName", homeName);
        if (!TextUtils.isEmpty(address)) {
            expandData.put("address", address);
            expandData.put("city", timezone);
            expandData.put("latitude", latitude);
            expandData.put("longitude", longitude);
        }
        // The waiting dialog is shown only when the request is actually sent; without a presenter
        // nothing happens.
        if (mPresenter != null) {
            showWaitingDialog(this);
            mPresenter.updateHome(this, expandData);
        }
    }

    @Override
    public void updateHomeSuccess(Boolean msg) {
        // Closes without calling setResult, so the caller gets Android's default cancelled result
        // even though the save succeeded.
        dismissWaittingDialog();
        ToastUtils.show( R.string.save_success);
        finish();
    }

    @Override
    public void updateHomeFail(String msg) {
        // Stays open after a failure, so the user can pick again and retry.
        dismissWaittingDialog();
        ToastUtils.show( msg);
    }
}
