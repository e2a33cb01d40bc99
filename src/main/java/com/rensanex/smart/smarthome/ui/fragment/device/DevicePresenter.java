/*
 * Presenter for the device screen: it fetches homes, the current home role, areas and device class
 * types, and it saves custom room and class orderings through deviceApi, handing each outcome to
 * the attached view. Every network call follows the same path. It builds a parameter map with the
 * app and tenant identifiers and a millisecond timestamp, sorts the key names, passes both to
 * StringUtil.toEncryption, and sends the resulting map through an Rx call scheduled by the calling
 * activity. Home list, home role and class type requests also read the local cache via
 * SmartHomeCacheBusiness, and separate cache-only methods serve those three values without
 * touching the network. Two write paths, default-home creation and the two sort saves, are guarded
 * by flags so that a second call while one is pending is ignored.
 */
package com.rensanex.smart.smarthome.ui.fragment.device;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.AreaListBean;
import com.rensanex.smart.smarthome.bean.DeviceClassTypeResultBean;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.CreateDefaultHomeManager;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DevicePresenter extends BasePresenterImpl<DeviceContract.View> implements DeviceContract.Presenter {

    /**
     * Shared by roomSort and classSort: while either save is in flight, both methods return at
     * once, so a pending room sort blocks a class sort and vice versa. It is set before the
     * request and cleared in both success and fail.
     */
    private boolean isRequesting = false;

    @Override
    public void queryAreaList(MVPBaseActivity mvpBaseActivity, String homeId) {
        // The key list below names the same entries put into this map, and both are handed to
        // toEncryption together, so a new parameter has to be added in both places.
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("homeId", homeId);
        // ts is the current time in milliseconds as a decimal string, so every call carries a
        // fresh value.
        map.put("ts", System.currentTimeMillis() + "");
        String[] strings = {"appUuid", "tenantUuid", "homeId", "ts"};
        // The sort is case-sensitive and lexicographic, so these keys become appUuid, homeId,
        // tenantUuid, ts; toEncryption receives this ordered array alongside the map.
        Arrays.sort(strings);
        HashMap<String, String> maps = StringUtil.toEncryption(strings, map);
        // This call is not combined with the cache, so areas are only ever delivered from the
        // server.
        deviceApi.queryAreaList(maps)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<List<AreaListBean>>() {
                    @Override
                    public void success(List<AreaListBean> data) {
                        // mView may be null once the view has detached before the response
                        // arrives; the result is then dropped.
                        if (mView != null) {
                            // A null room list on an area is replaced with an empty list, so the
                            // view can iterate every area's rooms without its own null checks.
                            for (AreaListBean areaListBean:data) {
                                if (areaListBean.getRoomVOList() == null) {
                                    areaListBean.setRoomVOList(new ArrayList<>());
                                }
                            }
                            mView.queryAreaSuccess(data);
                        }
                    }

                    @Override
                    public void fail(String error, String errorInfo) {
                        if (mView != null) {
                            // Only the readable errorInfo reaches the view; the error code
                            // argument is discarded.
                            mView.queryAreaFail(errorInfo);
                        }
                    }
                });
    }

    @Override
    public void getHomeList(MVPBaseActivity mvpBaseActivity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] strings = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> maps = StringUtil.toEncryption(strings, map);
        // request(...) pairs the cached home list with the network call; the callback can receive
        // the cached value through showCache and the server value through success.
        request(SmartHomeCacheBusiness.getInstance().getHomeCache(), deviceApi.queryHomeList(maps))
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<List<HomeInfoBean>>() {
                    @Override
                    public void success(List<HomeInfoBean> data) {
                        if (mView != null) {
                            mView.homeListResult(data);
                            // The server list is written to cache only after the view has it and
                            // only while a view is attached, so a response arriving after detach
                            // does not refresh the cache.
                            SmartHomeCacheBusiness.getInstance().insertHomeInfoCache(data);
                        }
                    }

                    // Failures are ignored; whatever showCache delivered stays on screen.
                    @Override
                    public void fail(String error, String errorInfo) {

                    }

                    @Override
                    public void showCache(List<HomeInfoBean> cache) {
                        if (mView != null) {
                            mView.homeListResult(cache);
                        }
                    }
                });
    }

    @Override
    public void getHomeRole(MVPBaseActivity mvpBaseActivity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] strings = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> maps = StringUtil.toEncryption(strings, map);
        // This uses the same cache-plus-network pattern as getHomeList, but success does not write
        // the role back to the cache.
        request(SmartHomeCacheBusiness.getInstance().getHomeRoleCache(), deviceApi.getHomeRole(maps))
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<HomeRoleInfoBean>() {
                    @Override
                    public void success(HomeRoleInfoBean data) {
                        if (mView != null) {
                            mView.getHomeRoleResult(data);
                        }
                    }

                    @Override
                    public void fail(String error, String errorInfo) {
                        if (mView != null) {
                            mView.getHomeRoleFail(errorInfo);
                        }
                    }

                    @Override
                    public void showCache(HomeRoleInfoBean cache) {
                        if (mView != null) {
                            mView.getHomeRoleResult(cache);
                        }
                    }
                });
    }

    @Override
    public void switchHome(MVPBaseActivity mvpBaseActivity, int homeId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        // The int id is turned into its decimal string, so 12 becomes "12", because every
        // parameter value is a String.
        map.put("homeId", homeId + "");
        map.put("ts", System.currentTimeMillis() + "");
        String[] strings = {"appUuid", "tenantUuid", "homeId", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> maps = StringUtil.toEncryption(strings, map);
        deviceApi.switchHome(maps)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String data) {
                        if (mView != null) {
                            mView.switchHomeSuccess(data);
                        }
                    }

                    @Override
                    public void fail(String error, String errorInfo) {
                        if (mView != null) {
                            mView.switchHomeFail(errorInfo);
                        }
                    }
                });
    }

    @Override
    public void createDefaultHome(MVPBaseActivity mvpBaseActivity) {
        // The gate lives in the CreateDefaultHomeManager singleton rather than in this presenter,
        // so it also blocks a creation started from another presenter instance while one is
        // pending.
        if (!CreateDefaultHomeManager.getInstance().isCanRequest()) {
            return;
        }
        // The gate is closed before any work, so a repeat call during setup or while the request
        // is pending returns early; both callbacks set it back to true.
        CreateDefaultHomeManager.getInstance().setCanRequest(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] strings = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> maps = StringUtil.toEncryption(strings, map);
        HashMap<String, String> bodyMap = new HashMap<>();
        // The device's default zone ID, for example "Europe/Berlin", is sent with the new home.
        bodyMap.put("timeZone", TimeZone.getDefault().getID());
        // The home name comes from the app's string resources, so it follows the device language.
        bodyMap.put("homeName", MyApplication.getContext().getString(R.string.my_home));
        String json = new Gson().toJson(bodyMap);
        // Gson produces a two-field JSON object that is sent with a UTF-8 JSON content type; the
        // signed map still travels separately as parameters.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        deviceApi.createDefaultHome(maps, body)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<HomeInfoBean>() {
                    @Override
                    public void success(HomeInfoBean data) {
                        // The gate reopens before the view check, so a detached view cannot leave
                        // creation blocked.
                        CreateDefaultHomeManager.getInstance().setCanRequest(true);
                        if (mView != null) {
                            mView.createDefaultHomeSuccess(data);
                        }
                    }

                    @Override
                    public void fail(String error, String errorInfo) {
                        // Failure reopens the gate as well, so a later call can retry creation.
                        CreateDefaultHomeManager.getInstance().setCanRequest(true);
                        if (mView != null) {
                            mView.createDefaultHomeFail(errorInfo);
                        }
                    }
                });
    }

    @Override
    public void getDeviceClassType(MVPBaseActivity mvpBaseActivity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] strings = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> maps = StringUtil.toEncryption(strings, map);
        request(SmartHomeCacheBusiness.getInstance().getDeviceClassTypeCache(), deviceApi.getDeviceClassType(maps))
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<DeviceClassTypeResultBean>() {
                    @Override
                    public void success(DeviceClassTypeResultBean data) {
                        if (mView != null) {
                            // A null result is not cached, but it is still passed to the view,
                            // which must handle null.
                            if (data != null) {
                                SmartHomeCacheBusiness.getInstance().insertDeviceClassTypeCache(data);
                            }
                            mView.getDeviceClassTypeSuccess(data);
                        }
                    }

                    @Override
                    public void fail(String error, String errorInfo) {
                        if (mView != null) {
                            mView.getDeviceClassTypeFail(errorInfo);
                        }
                    }

                    @Override
                    public void showCache(DeviceClassTypeResultBean cache) {
                        if (mView != null) {
                            mView.getDeviceClassTypeSuccess(cache);
                        }
                    }
                });
    }

    @Override
    public void roomSort(MVPBaseActivity mvpBaseActivity, DeviceCustomParamBean deviceCustomParamBean) {
        // A call made while a sort save is pending returns without any view callback, so the
        // caller gets neither success nor failure for it.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] strings = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> maps = StringUtil.toEncryption(strings, map);
        // The whole custom-param bean is serialized by Gson as the JSON body; classSort sends the
        // same bean type.
        String json = new Gson().toJson(deviceCustomParamBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        deviceApi.roomSort(maps, body)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void success(Object data) {
                        // The flag is cleared before the view check, so a detached view cannot
                        // leave later sorts blocked.
                        isRequesting = false;
                        if (mView != null) {
                            // The server payload is not used; the view only receives true.
                            mView.roomSortSuccess(true);
                        }
                    }

                    @Override
                    public void fail(String error, String errorInfo) {
                        isRequesting = false;
                        if (mView != null) {
                            mView.roomSortFail(errorInfo);
                        }
                    }
                });
    }

    @Override
    public void classSort(MVPBaseActivity mvpBaseActivity, DeviceCustomParamBean deviceCustomParamBean) {
        // This shares the flag with roomSort, so a pending room sort also rejects this call.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] strings = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> maps = StringUtil.toEncryption(strings, map);
        String json = new Gson().toJson(deviceCustomParamBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        deviceApi.classSort(maps, body)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void success(Object data) {
                        isRequesting = false;
                        if (mView != null) {
                            mView.classSortSuccess(true);
                        }
                    }

                    @Override
                    public void fail(String error, String errorInfo) {
                        isRequesting = false;
                        if (mView != null) {
                            mView.classSortFail(errorInfo);
                        }
                    }
                });
    }

    /**
     * Reads only the local home cache, with no network call. The value arrives through showCache
     * and goes to homeListResultCache rather than the homeListResult used by getHomeList, so the
     * view can treat cached data differently.
     */
    public void getHomeListCache(MVPBaseActivity mvpBaseActivity) {
        SmartHomeCacheBusiness.getInstance().getHomeCache()
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<List<HomeInfoBean>>() {
                    @Override
                    public void showCache(List<HomeInfoBean> cache) {
                        if (mView != null) {
                            mView.homeListResultCache(cache);
                        }
                    }

                    @Override
                    public void success(List<HomeInfoBean> data) {

                    }

                    @Override
                    public void fail(String error, String errorInfo) {

                    }
                });
    }

    /**
     * Cache-only counterpart of getHomeRole. Unlike the other two cache readers, it reports
     * through the same view method as the network path.
     */
    public void getHomeRoleCache(MVPBaseActivity mvpBaseActivity) {
        SmartHomeCacheBusiness.getInstance().getHomeRoleCache()
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<HomeRoleInfoBean>() {
                    @Override
                    public void showCache(HomeRoleInfoBean cache) {
                        if (mView != null) {
                            mView.getHomeRoleResult(cache);
                        }
                    }

                    @Override
                    public void success(HomeRoleInfoBean data) {

                    }

                    @Override
                    public void fail(String error, String errorInfo) {

                    }
                });
    }

    /**
     * Cache-only counterpart of getDeviceClassType, reporting through
     * getDeviceClassTypeSuccessCache so the view can tell a cached list from a fresh one.
     */
    public void getDeviceClassTypeCache(MVPBaseActivity mvpBaseActivity) {
        SmartHomeCacheBusiness.getInstance().getDeviceClassTypeCache()
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<DeviceClassTypeResultBean>() {
                    @Override
                    public void showCache(DeviceClassTypeResultBean cache) {
                        if (mView != null) {
                            mView.getDeviceClassTypeSuccessCache(cache);
                        }
                    }

                    @Override
                    public void success(DeviceClassTypeResultBean data) {

                    }

                    @Override
                    public void fail(String error, String errorInfo) {

                    }
                });
    }
}
