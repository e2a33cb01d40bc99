/*
 * Lets the user pick a home's location on a Google map by tapping the map, by using the device's
 * last known position, or by searching text through the Places API. The chosen location is then
 * either returned to the caller or saved to the home through the presenter. onCreate wires the
 * views, adds the map fragment and creates the Places and fused location clients. onMapReady then
 * places the marker from the incoming HomeInfoBean, or falls back to the last known location.
 * Reverse geocoding and the initial search fill autoDataList, typed queries fill searchDataList,
 * and selectPoi holds the current choice that both lists and the confirm button share.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.location;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.SearchByTextRequest;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.adapter.HomeLocationGoogleAdapter;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.Utils;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The activity is its own map, marker, location-source and API-client callback. The marker,
 * my-location button and connection callbacks do nothing, and the boolean ones return false, so
 * the map keeps its default handling for those events.
 */
public class HomeLocationGoogleActivity extends MVPBaseActivity<HomeLocationContract.View,HomeLocationPresenter>
        implements HomeLocationContract.View, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, LocationSource , GoogleMap.OnMapClickListener,GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener{
    @BindView(R.id.tv_tittle)
    TextView tv_tittle;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    /**
     * Never null after onCreate. In onMapReady, its address and coordinate strings decide whether
     * the marker starts at saved data or at the device location.
     */
    private HomeInfoBean homeInfoBean;
    @BindView(R.id.ll_auto_location)
    LinearLayout ll_auto_location;
    @BindView(R.id.rl_auto_location)
    RecyclerView rl_auto_location;
    private HomeLocationGoogleAdapter autoAdapter;
    /**
     * Backs autoAdapter. Every update clears and refills this same list in place before handing it
     * back to the adapter, so the adapter and the click handler index the same entries.
     */
    private List<Address> autoDataList = new ArrayList<>();
    @BindView(R.id.ll_search_location)
    LinearLayout ll_search_location;
    @BindView(R.id.rl_search_location)
    RecyclerView rl_search_location;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear_text)
    ImageView iv_clear_text;
    private HomeLocationGoogleAdapter searchAdapter;
    /**
     * Backs searchAdapter the same way. It is emptied when the search text becomes empty.
     */
    private List<Address> searchDataList = new ArrayList<>();
    /**
     * When empty, both saving paths return the selection to the caller through setResult instead
     * of sending an update request.
     */
    private String homeId;
    private String homeName;
    /**
     * Read from the Home_Enable_Edite extra and defaults to false. It hides the confirm button and
     * blocks both saving paths, but clicking an entry in the auto list still moves the selection.
     */
    private boolean enableEdit;
    //定位客户端
    private FusedLocationProviderClient fusedLocationProviderClient = null;
    private GoogleMap googleMap = null;
    //搜索客户端
    private PlacesClient placesClient = null;
    //Marker标点
    private Marker marker = null;
    /**
     * Filled in onCreate by Base64-decoding a constant, and used only to initialize Places.
     */
    private String key;
    //经度
    private double longitude;
    //纬度
    private double latitude;
    /**
     * The address that will be saved. It is set by a click in the auto list, by the first result
     * of reverse geocoding or of the initial search, or by a click in the search list. It stays
     * null until one of these happens, and while null the confirm button does nothing.
     */
    private Address selectPoi;
    private String address;
    private int type;
    //地图
    private SupportMapFragment mapFragment = null;

    /**
     * LAT_LNG gives the marker coordinates, ADDRESS_COMPONENTS gives the locality and sublocality
     * names, and ADDRESS gives the address line that showSearch copies into each Address.
     */
    private List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG,Place.Field.ADDRESS_COMPONENTS,Place.Field.ADDRESS);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_location_google;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.color_common_bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The extra may be absent. An empty bean has no address or coordinates, so onMapReady then
        // takes the getLocation path.
        homeInfoBean = (HomeInfoBean) getIntent().getSerializableExtra("HomeInfoBean");
        if(homeInfoBean==null){
            homeInfoBean = new HomeInfoBean();
        }
        tv_tittle.setText(R.string.location);
        iv_add.setImageResource(R.mipmap.icon_check_select);
        enableEdit = getIntent().getBooleanExtra("Home_Enable_Edite", false);
        homeId = getIntent().getStringExtra("HomeId");
        homeName = getIntent().getStringExtra("HomeName");
        iv_add.setVisibility(enableEdit?View.VISIBLE:View.GONE);
        rl_auto_location.setLayoutManager(new LinearLayoutManager(this));
        // Each adapter wraps its own list field. Later updates mutate these lists rather than
        // replacing them.
        autoAdapter = new HomeLocationGoogleAdapter(autoDataList);
        rl_auto_location.setAdapter(autoAdapter);
        rl_search_location.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new HomeLocationGoogleAdapter(searchDataList);
        rl_search_location.setAdapter(searchAdapter);
        FragmentManager fragmentManager = getSupportFragmentManager();//获取Fragment管理器
        mapFragment = new SupportMapFragment();//初始化fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();//开始事务
        // commitAllowingStateLoss lets the transaction commit even after the activity state has
        // been saved, instead of throwing IllegalStateException.
        transaction.replace(R.id.fv_google_map, mapFragment).commitAllowingStateLoss();//将我们初始化的Fragment替换到id为fv_google_map的容器中
        mapFragment.getMapAsync(this);
        //初始化地图
        mapFragment.getMapAsync(this);
        //判断权限，没权限弹出权限请求对话框
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                Toast.makeText(HomeLocationGoogleActivity.this, this.getString(R.string.open_gps), Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 11005);
        }
        String em = "QUl6YVN5RGxXY1QwdU1leFBzT3ZORVA1c0k1dkpYSGd1NlA1cllV";
        // The decoded text is passed to Places initialization below, and the search client is
        // created from that setup.
        key = new String(Base64.decode(em,Base64.DEFAULT));
        //初始化Places SDK
        Places.initializeWithNewPlacesApiEnabled(getApplicationContext(), key);
        //初始化搜索客户端
        placesClient = Places.createClient(this);
        //google定位初始化
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // Returning false leaves the editor's default action handling in place. The keyboard is
        // hidden only for action id 3.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == 3){//键盘搜索
                Utils.hideKeyboard(HomeLocationGoogleActivity.this);
            }
            return false;
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a Places query. showSearch drops any response whose query
                // no longer matches the field, so only the latest text fills the list.
                showSearch(s.toString(), false);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field clears the search results without querying, because showSearch
                // also returns early on an empty string.
                if(s!=null && s.length()>0){
                    iv_clear_text.setVisibility(View.VISIBLE);
                }else{
                    searchDataList.clear();
                    searchAdapter.setNewData(searchDataList);
                    iv_clear_text.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Only moves the highlight and selectPoi. Nothing is saved until the confirm button is
        // pressed.
        autoAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectPoi = autoDataList.get(position);
            autoAdapter.setSelectedPosi(position);
            autoAdapter.notifyDataSetChanged();
        });
        // Unlike the auto list, a search result click saves or returns the location immediately,
        // but only for users with edit rights.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(!enableEdit){
                //当前用户无权限
                return;
            }
            // Empty strings and 0,0 are the values used if the picked entry is null.
            String city = "";
            String province ="";
            String address = "" ;
            double latitude = 0;
            double longitude = 0;
            selectPoi = searchDataList.get(position);
            if(selectPoi!=null){
                city = selectPoi.getLocality()==null?"": selectPoi.getLocality();
                province = selectPoi.getSubLocality()==null?"":selectPoi.getSubLocality();
                address = selectPoi.getAddressLine(0)==null?"":selectPoi.getAddressLine(0);
                latitude = selectPoi.getLatitude();
                longitude = selectPoi.getLongitude();
            }
            if(TextUtils.isEmpty(homeId)){
                //不进行网络请求，直接返回结果
                Intent intent = new Intent();
                // "#.00000" with US symbols always gives five fraction digits and a dot separator,
                // whatever the device locale. For example, 31.2304 becomes "31.23040", and 0.5
                // becomes ".50000" because # requires no integer digit.
                intent.putExtra("latitude",new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(latitude));
                intent.putExtra("longitude",new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(longitude));
                intent.putExtra("address",address.toString());
                // province holds the sublocality. The two parts are joined with "_" only when both
                // are non-empty: "A" and "B" give "A_B", while "A" and "" give "A".
                intent.putExtra("city",TextUtils.isEmpty(city)||TextUtils.isEmpty(province)?city+province:city+"_"+province);
                setResult(RESULT_OK,intent);
                finish();
            }else{
                // Same values as the return path, sent to the server instead. The outcome comes
                // back through updateHomeSuccess or updateHomeFail.
                updateHome(address,TextUtils.isEmpty(city)||TextUtils.isEmpty(province)?city+province:city+"_"+province,new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(latitude),new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(longitude));
            }
        });
    }

    @OnClick({ R.id.iv_back,R.id.iv_clear_text, R.id.iv_add, R.id.tv_search_cancel, R.id.fl_search,R.id.v_close, 2131297415 })
    public void onViewClick(View view) {
        String city = "";
        String province ="";
        String address = "";
        double latitude = 0;
        double longitude = 0;
        // Most cases only show or hide the search and auto-location panels. Only iv_add saves
        // anything.
        switch (view.getId()) {
            case R.id.fl_search:
                ll_search_location.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_clear_text:
                et_search.setText("");
                break;
            case R.id.tv_search_cancel:
                ll_search_location.setVisibility(View.GONE);
                break;
            case R.id.v_close:
                ll_auto_location.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            // The confirm button saves whatever selectPoi currently holds, using the same
            // formatting as a search-list click.
            case R.id.iv_add:
                if(!enableEdit){
                    //当前用户无权限
                    return;
                }
                // With no selection yet, pressing confirm does nothing.
                if(selectPoi!=null){
                    city = selectPoi.getLocality()==null?"": selectPoi.getLocality();
                    province = selectPoi.getSubLocality()==null?"":selectPoi.getSubLocality();
                    address = selectPoi.getAddressLine(0)==null?"":selectPoi.getAddressLine(0);
                    latitude = selectPoi.getLatitude();
                    longitude = selectPoi.getLongitude();
                    if(TextUtils.isEmpty(homeId)){
                        //不进行网络请求，直接返回结果
                        Intent intent = new Intent();
                        intent.putExtra("latitude",new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(latitude));
                        intent.putExtra("longitude",new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(longitude));
                        intent.putExtra("address",address.toString());
                        intent.putExtra("city",TextUtils.isEmpty(city)||TextUtils.isEmpty(province)?city+province:city+"_"+province);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        updateHome(address,TextUtils.isEmpty(city)||TextUtils.isEmpty(province)?city+province:city+"_"+province,new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(latitude),new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.US)).format(longitude));
                    }
                }
                break;
        }
    }

    /**
     * The location keys are added only when the address is non-empty, so an empty address sends
     * just homeId and homeName. The waiting dialog is shown only when a request is actually made,
     * which pairs it with the dismissal in the two callbacks below.
     */
    private void updateHome(String address,String city,String latitude,String longitude){
        HashMap<String, Object> map = new HashMap<>();
        map.put("homeId",homeId);
        map.put("homeName", homeName);
        if(!TextUtils.isEmpty(address)){
            map.put("address", address);
            map.put("city", city);
            map.put("latitude", latitude);
            map.put("longitude", longitude);
        }
        if(mPresenter!=null){
            showWaitingDialog(this);
            mPresenter.updateHome(this,map);
        }
    }

    /**
     * Finishes without calling setResult, so on this path the caller receives the default
     * RESULT_CANCELED and no extras.
     */
    @Override
    public void updateHomeSuccess(Boolean isSuccess) {
        dismissWaittingDialog();
        ToastUtils.show(R.string.save_success);
        finish();
    }

    @Override
    public void updateHomeFail(String msg) {
        dismissWaittingDialog();
        ToastUtils.show(msg);
    }

    //地图定位
    @Override
    public void onMapClick(final LatLng latLng) {
        // Moves the marker first, then reverse geocodes the tapped point. If geocoding finds
        // addresses, they replace the auto list and the first one becomes the selection.
        updateMarker(latLng.latitude, latLng.longitude);
        geocoderAddress(latLng.latitude, latLng.longitude);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {
    }

    @Override
    public boolean onMyLocationButtonClick() {//Mylocation按钮点击回调函数
        return false;
    }

    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {
        //地图标记点点击事件
        return false;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        //地图连接成功
    }

    @Override
    public void onConnectionSuspended(int i) {
        //地图连接挂起
    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {
        //Mylocation控件点击事件

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        //地图连接失败
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored for createMarker and updateMarker. Every path that moves the marker starts from
        // this callback or from the map-click listener it registers.
        this.googleMap = googleMap;

        googleMap.setLocationSource(this);
        //点击事件
        googleMap.setOnMapClickListener(this);
        //Mylocation控件点击事件
        googleMap.setOnMyLocationButtonClickListener(this);
        //隐藏定位图标
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        //隐藏地图工具栏
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        //设置所有手势转换是否可用
        googleMap.getUiSettings().setAllGesturesEnabled(true);
        //开启“我的位置”图层
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        // 设置地图类型为普通地图
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // If any of the three saved fields is empty, the device location is used. Otherwise the
        // saved coordinates are parsed; a value such as "abc" throws NumberFormatException and
        // also falls back to getLocation.
        if(TextUtils.isEmpty(homeInfoBean.getAddress()) || TextUtils.isEmpty(homeInfoBean.getLatitude()) || TextUtils.isEmpty(homeInfoBean.getLongitude())){
            getLocation();
        }else{
            try {
                latitude = Double.parseDouble(homeInfoBean.getLatitude());
                longitude = Double.parseDouble(homeInfoBean.getLongitude());
                LatLng latLng = new LatLng(latitude, longitude);
                updateMarker(latLng.latitude, latLng.longitude);
                // isInit true sends the search results for the saved address to the auto list and
                // preselects the first entry, without comparing against the search field.
                showSearch(homeInfoBean.getAddress(),true);

            }catch (Exception e){
                getLocation();
            }
        }




    }

    //google定位
    private void getLocation() {
        // Exceptions, such as a SecurityException when permission is missing, are swallowed. A
        // null last location, meaning no recent fix, also leaves the map unchanged. The listener
        // is tied to the activity, so it is dropped when the activity stops.
        try {
            fusedLocationProviderClient.getLastLocation().addOnCompleteListener(this, new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    if (task.isSuccessful()) {
                        Location location = task.getResult();
                        if (null != location) {
                            updateMarker(location.getLatitude(), location.getLongitude());
                            geocoderAddress(location.getLatitude(), location.getLongitude());
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing before the map is ready. Otherwise it adds the marker and zooms to level 16
     * around it.
     */
    private void createMarker(Double lat, Double lng) {
        LatLng newLatLng = new LatLng(lat, lng);
        if (null != googleMap) {
            marker = googleMap.addMarker(new MarkerOptions()
                    .position(newLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_gps_marker))
                    .title("Marker"));

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, 16.0f));
        }
    }

    /**
     * Creates the marker on the first call and only repositions it afterwards. googleMap must
     * already be set; the current callers run only from onMapReady, from the map-click listener,
     * or from getLocation, which is started by onMapReady.
     */
    private void updateMarker(Double lat, Double lng) {
        if (null == marker) {
            createMarker(lat, lng);
        }
        LatLng newLatLng = new LatLng(lat, lng);
        marker.setPosition(newLatLng);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, 16.0f));
    }

    //google搜索
    private void showSearch(String queryString,boolean isInit) {
        // An empty query is ignored, so clearing the field never sends a request.
        if(TextUtils.isEmpty(queryString)){
            return;
        }
        if (null != placesClient) {
            // Asks for at most 15 places. No failure listener is attached, so a failed request
            // leaves both lists as they were.
            SearchByTextRequest searchByTextRequest = SearchByTextRequest.builder(queryString, fields).setMaxResultCount(15).build();
            placesClient.searchByText(searchByTextRequest).addOnSuccessListener(response -> {
                // Drops stale responses. If the user typed "ab" and then "abc", the answer for
                // "ab" arrives after the field already holds "abc", so it is ignored.
                if (!isInit && !queryString.equals(et_search.getText().toString())) {
                    return;
                }
                if (null != response) {
                    List<Address> poiList = new ArrayList<>();
                    for (Place place : response.getPlaces()) {
                        String province = "";
                        String city = "";
                         if(place.getAddressComponents()!=null){
                             List<AddressComponent> list = place.getAddressComponents().asList();
                             // Components are scanned from last to first, so an earlier match
                             // overwrites a later one. For [sublocality X, locality Y, locality
                             // Z], i=2 sets city to Z, then i=1 sets it to Y, leaving Y.
                             for(int i=list.size()-1; i>=0; i--) {
                                 AddressComponent component = list.get(i);
                                 if(component.getTypes().contains("locality")){
                                     city =  component.getName();
                                 }
                                 if(component.getTypes().contains("sublocality")){
                                     province = component.getName();
                                 }
                             }
                        }
                        // A place without coordinates gets 0,0 rather than being skipped.
                        double poiLat = place.getLatLng() == null ? 0 : place.getLatLng().latitude;
                        double poiLng = place.getLatLng() == null ? 0 : place.getLatLng().longitude;
                        // Places are converted to Address objects so that geocoder results and
                        // search results share one adapter type and one save path.
                        Address poiInfo = new Address(Locale.getDefault());
                        poiInfo.setLatitude(poiLat);
                        poiInfo.setLongitude(poiLng);
                        poiInfo.setLocality(city);
                        poiInfo.setSubLocality(province);
                        poiInfo.setAddressLine(0,place.getAddress());

                        poiList.add(poiInfo);
                    }
                    // An empty result still clears and shows the auto list, but selectPoi keeps
                    // its previous value because it is replaced only when at least one result
                    // exists.
                    if(isInit){
                        autoDataList.clear();
                        autoDataList.addAll(poiList);
                        if(poiList.size()>0){
                            autoAdapter.setSelectedPosi(0);
                            selectPoi = autoDataList.get(0);
                        }
                        autoAdapter.setNewData(autoDataList);
                        ll_auto_location.setVisibility(View.VISIBLE);
                    }else{
                        searchDataList.clear();
                        searchDataList.addAll(poiList);
                        searchAdapter.setNewData(searchDataList);
                        ll_search_location.setVisibility(View.VISIBLE);
                    }

                }
            });
        }

    }

    /**
     * 经纬度转地址
     *
     * @param latitude
     * @param longitude
     */
    private void geocoderAddress(Double latitude, Double longitude) {
        // The blocking Geocoder call runs on the io scheduler, and the list update is delivered on
        // the main thread.
        Observable.just(new LatLng(latitude, longitude))
                .map(latLng -> {
                    Geocoder coder = new Geocoder(context, Locale.getDefault());
                    List<Address> addressList = null;
                    try {
                        // Asks for up to 15 addresses. A failure is printed and turned into an
                        // empty list, so the subscriber never receives null.
                        addressList = coder.getFromLocation(latLng.latitude, latLng.longitude, 15);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (null == addressList) return new ArrayList();
                    return addressList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> {
                    // An empty result leaves the current auto list and selection untouched, unlike
                    // the search path, which clears it.
                    if (!addresses.isEmpty()) {
                        autoDataList.clear();
                        autoDataList.addAll(addresses);
                        if(addresses.size()>0){
                            autoAdapter.setSelectedPosi(0);
                            selectPoi = autoDataList.get(0);
                        }
                        autoAdapter.setNewData(autoDataList);
                        ll_auto_location.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Forwards the activity's stop to the map fragment after the activity's own handling.
        // mapFragment is assigned in onCreate, so the check matters only if onCreate did not reach
        // that point.
        if (null != mapFragment) {
            mapFragment.onStop();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the map fragment in the same way, after the activity's own
        // onDestroy.
        if (null != mapFragment) {
            mapFragment.onDestroy();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and the start and resume overrides below follow the same pattern: the activity
        // handles the event first, then passes it to the map fragment.
        if (null != mapFragment) {
            mapFragment.onPause();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != mapFragment) {
            mapFragment.onStart();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mapFragment) {
            mapFragment.onResume();
        }

    }
}
