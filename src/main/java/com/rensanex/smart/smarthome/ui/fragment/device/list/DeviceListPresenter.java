/*
 * Carries the device-list screen's requests to the cloud device API and the camera player, and
 * hands each result to the attached view. Most calls build their parameters the same way: they
 * fill a map with app id, tenant id and a millisecond timestamp, sort the names to sign, and pass
 * both to StringUtil.toEncryption, whose returned map is what the API receives. Every callback
 * checks mView for null, because the view may be gone when a reply arrives. Two fields are shared
 * across calls: isRequesting keeps list loads and sorts from overlapping, and pageIndex tracks
 * paging of the device list.
 */
package com.rensanex.smart.smarthome.ui.fragment.device.list;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.CommandBean;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.bean.DeviceListResultBean;
import com.rensanex.smart.smarthome.bean.EZDeviceInfoBean;
import com.rensanex.smart.smarthome.bean.SceneResultBean;
import com.rensanex.smart.smarthome.business.EZPlayer.EZPlayerBusiness;
import com.rensanex.smart.smarthome.business.device_control.DeviceControlBusiness;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.LanOperationPresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.mvp.MVPBaseFragment;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.util.AESHexadecimalUtils;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 设备列表相关逻辑交互
 */
public class DeviceListPresenter extends LanOperationPresenterImpl<DeviceListContract.View> implements DeviceListContract.Presenter {
    /**
     * Set while getDeviceList or deviceSort has a request in flight, and both return at once while
     * it is true, so a sort asked for during a list load is dropped, not queued. Each callback
     * these two methods override clears it; getDeviceListCache neither reads nor sets it.
     */
    private boolean isRequesting = false;
    /**
     * Next page to ask for, starting at 1. Example: a refresh sets it to 1, and a success with 5
     * devices reports page 1 to the view and then moves it to 2, so the next non-refresh load asks
     * for page 2. An empty or null list leaves it unchanged.
     */
    private int pageIndex = 1;

    @Override
    public void getDeviceList(MVPBaseActivity activity, boolean isRefresh, int type, String deviceClassId, String roomId) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        // Reset before the page number is written into the request map.
        if (isRefresh) {
            pageIndex = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        map.put("homeId", HomeIdManager.getInstance().getHomeId());
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", 999 + "");
        map.put("type", type + "");
        map.put("hasCommand", "0");
        // A null, empty or "0" class id leaves the parameter out of the map entirely; roomId below
        // follows the same rule.
        if (!TextUtils.isEmpty(deviceClassId) && !"0".equals(deviceClassId)) {
            map.put("addOneClassId", deviceClassId);
        }
        if (!TextUtils.isEmpty(roomId) && !"0".equals(roomId)) {
            map.put("roomId", roomId);
        }
        // Names to sign, sorted by the next line so toEncryption always receives them in one fixed
        // order.
        String[] permiss = {"appUuid", "tenantUuid", "ts", "homeId", "pageIndex", "pageSize", "type", "classId", "roomId"};
        Arrays.sort(permiss);
        HashMap<String, String> tmap = StringUtil.toEncryption(permiss, map);
        // request is given two sources: the cached list for this type, class and room under the
        // home id stored in Hawk as now_home_id, and the network call. Its results come back
        // through showCache, success, showOffline and fail below.
        request(SmartHomeCacheBusiness.getInstance().getDeviceListCache(type, deviceClassId, (String) Hawk.get("now_home_id"), roomId),
                deviceApi.getDeviceListWithFunction(tmap))
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<DeviceListResultBean>() {
                    @Override
                    public void success(DeviceListResultBean deviceListResultBean) {
                        // Cleared first, so an exception later in this callback cannot leave
                        // further loads and sorts blocked.
                        isRequesting = false;
                        List<DeviceListInfoBean> deviceListInfoBeans = deviceListResultBean.getDevList();
                        // The result is cached under the page and filters it was fetched with,
                        // before pageIndex is advanced below.
                        SmartHomeCacheBusiness.getInstance().insertDeviceListCache(deviceListResultBean, pageIndex, type, deviceClassId, roomId);

                        if (deviceListInfoBeans != null) {
                            filterData(deviceListResultBean.getDevList());
                        }

                        if (mView != null) {
                            // A refresh always reports page 1 to the view, whatever pageIndex
                            // holds by now.
                            if (isRefresh) {
                                pageIndex = 1;
                            }
                            mView.getDeviceListSuccess(deviceListResultBean, pageIndex);
                        }

                        // Advanced only after the view has been told which page arrived, so the
                        // view sees the page just loaded and the next load asks for the following
                        // one.
                        if (deviceListInfoBeans != null && deviceListInfoBeans.size() > 0) {
                            pageIndex++;
                        }
                    }

                    /**
                     * 显示缓存数据
                     */
                    @Override
                    public void showCache(DeviceListResultBean deviceListResultBean) {
                        isRequesting = false;
                        // Cached data counts as the first page and is not advanced past, so paging
                        // after a cache hit restarts at 1.
                        pageIndex = 1;
                        List<DeviceListInfoBean> deviceListInfoBeans = deviceListResultBean.getDevList();
                        if (deviceListInfoBeans != null && deviceListInfoBeans.size() > 0) {
                            filterData(deviceListInfoBeans);
                        }

                        if (mView != null) {
                            mView.getDeviceListSuccess(deviceListResultBean, pageIndex);
                        }

                        // showOffline posts the same event 49 with false, so listeners get it
                        // whether cached data was shown or the device was offline.
                        EventManage.postEvent(49, false);
                    }

                    /**
                     * 无网络时回调
                     */
                    @Override
                    public void showOffline() {
                        isRequesting = false;
                        EventManage.postEvent(49, false);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // Only the error text reaches the view; errCode is dropped and pageIndex
                        // keeps its value.
                        isRequesting = false;
                        if (mView != null) {
                            mView.getDeviceListFail(errStr);
                        }
                    }
                });
    }


    /**
     * Reads only the cache, with no network call, and reports through getDeviceListSuccessCache
     * rather than getDeviceListSuccess. pageIndex and isRequesting are left alone, so this can run
     * while a network load is pending.
     */
    public void getDeviceListCache(MVPBaseActivity activity, boolean isRefresh, int type, String deviceClassId, String roomId) {

        SmartHomeCacheBusiness.getInstance().getDeviceListCache(type, deviceClassId, (String) Hawk.get("now_home_id"), roomId)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<DeviceListResultBean>() {
                    /**
                     * 显示缓存数据
                     */
                    @Override
                    public void showCache(DeviceListResultBean deviceListResultBean) {
                        List<DeviceListInfoBean> deviceListInfoBeans = deviceListResultBean.getDevList();
                        if (deviceListInfoBeans != null && deviceListInfoBeans.size() > 0) {
                            filterData(deviceListInfoBeans);
                        }

                        if (mView != null) {
                            mView.getDeviceListSuccessCache(deviceListResultBean);
                        }

                        EventManage.postEvent(49, false);
                    }

                    /**
                     * 无网络时回调
                     */
                    @Override
                    public void showOffline() {
                        EventManage.postEvent(49, false);
                    }

                    @Override
                    public void success(DeviceListResultBean deviceListResultBean) {

                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                    }
                });
    }

    /**
     * Fetches one device's details by id and passes the reply JSON to the view as text, together
     * with the id and productId the caller gave, so the view can match the reply to its device. id
     * is put in the map but is not among the signed names.
     */
    @Override
    public void getDeviceInfo(MVPBaseActivity activity, String id, String productId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        map.put("id", id);
        String[] permiss = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(permiss);
        HashMap<String, String> tmap = StringUtil.toEncryption(permiss, map);
        deviceApi.getDeviceInfo(tmap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<JsonObject>() {
                    @Override
                    public void success(JsonObject s) {
                        if (mView != null) {
                            mView.getDeviceInfoSuccess(s.toString(), id, productId);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getDeviceInfoFail(errStr);
                        }
                    }
                });
    }

    /**
     * Sends the device order as a JSON body built by Gson from the bean, alongside the signed app,
     * tenant and timestamp map. It shares isRequesting with getDeviceList, so it does nothing
     * while a list load is pending. The view gets deviceSortSuccess(true) or the error text.
     */
    @Override
    public void deviceSort(MVPBaseActivity activity, DeviceCustomParamBean deviceCustomParamBean) {

        if (isRequesting) {
            return;
        }
        isRequesting = true;

        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] permiss = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(permiss);
        HashMap<String, String> tmap = StringUtil.toEncryption(permiss, map);
        String json = new Gson().toJson(deviceCustomParamBean);
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        deviceApi.deviceSort(tmap, requestbody)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<Object>() {

                    @Override
                    public void success(Object model) {
                        isRequesting = false;
                        if (mView != null) {
                            mView.deviceSortSuccess(true);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        isRequesting = false;
                        if (mView != null) {
                            mView.deviceSortFail(errStr);
                        }
                    }
                });
    }


    /**
     * Asks the cloud for the token of the device with this numeric id, which is signed along with
     * the common parameters. A failed request reaches the view through getDeviceTokenFail with
     * only the error text.
     */
    @Override
    public void getDeviceToken(MVPBaseActivity activity, long deviceId) {

        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        map.put("deviceId", deviceId + "");
        String[] permiss = {"appUuid", "tenantUuid", "ts", "deviceId"};
        Arrays.sort(permiss);
        HashMap<String, String> tmap = StringUtil.toEncryption(permiss, map);

        deviceApi.getDeviceToken(tmap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        try {
                            if (mView != null) {
                                // The token is decrypted before it reaches the view, and only
                                // while a view is attached. A decryption error is rethrown
                                // unchecked.
                                // The key the cloud encrypts with is a setting read at start.
                                String result = AESHexadecimalUtils.decrypt(s, System.getProperty("smarthome.ezviz.tokenKey", "AES_KEY_PLACEHOLDER"));
                                mView.deviceTokenResult(result);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getDeviceTokenFail(errStr);
                        }
                    }
                });
    }


    /**
     * The token is set on the shared EZPlayerBusiness instance first, and then the camera list for
     * deviceSerial is requested. The list goes to cameraListResult and the error text goes to
     * getDeviceError.
     */
    @Override
    public void getDeviceList(String accessToken, String deviceSerial) {
        EZPlayerBusiness.getInstance().setAccessToken(accessToken);
        EZPlayerBusiness.getInstance().getCameraList(deviceSerial, new EZPlayerBusiness.ICameraList() {
            @Override
            public void onCameraList(List<EZDeviceInfo> deviceList) {
                if (mView != null) {
                    mView.cameraListResult(deviceList);
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.getDeviceError(error);
                }
            }
        });
    }

    /**
     * Queries one device's camera details by numeric id and passes the parsed EZDeviceInfoBean
     * straight to the view. Failures share getDeviceInfoFail with the string-id overload, so that
     * callback alone does not say which lookup failed.
     */
    @Override
    public void getDeviceInfo(MVPBaseActivity activity, long deviceId) {

        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        map.put("deviceId", deviceId + "");
        String[] permiss = {"appUuid", "tenantUuid", "ts", "deviceId"};
        Arrays.sort(permiss);
        HashMap<String, String> tmap = StringUtil.toEncryption(permiss, map);

        deviceApi.queryDeviceInfo(tmap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<EZDeviceInfoBean>() {
                    @Override
                    public void success(EZDeviceInfoBean model) {
                        try {
                            if (mView != null) {
                                mView.getDeviceInfoResult(model);
                            }
                        } catch (Exception e) {
                            // Any exception the view throws while handling the result is rethrown
                            // unchecked.
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getDeviceInfoFail(errStr);
                        }
                    }
                });
    }

    /**
     * NetService.currentNetMode picks the path. Mode 1 drives the devices through
     * DeviceControlBusiness, with no request, toast or exeSceneSuccess here. Mode 0 asks the cloud
     * to run the scene, and any other mode does nothing.
     */
    @Override
    public void exeScene(MVPBaseActivity activity, MVPBaseFragment fragment, int sceneId, String sceneName, List<CommandBean> scenes) {
        // The signed map holds the scene id under the name scenesId; only the mode-0 branch sends
        // it.
        HashMap<String, String> encryptionMap = getEncryptionMap(new String[]{"scenesId"}, new String[]{sceneId + ""});
        if (NetService.currentNetMode == 1) {
            // A non-empty command list is sent as commands, and a null or empty one falls back to
            // the scene id. Example: a list of 3 commands sends those 3, while a list of size 0
            // sends sceneId instead.
            if (scenes != null && scenes.size() > 0) {
                DeviceControlBusiness.getInstance().controlScene(scenes);
            } else {
                DeviceControlBusiness.getInstance().controlScene(sceneId);
            }

        } else if (NetService.currentNetMode == 0) {
            deviceApi.scenceControl(encryptionMap)
                    .compose(activity.applySchedulers())
                    .subscribe(new RequestCallBack<SceneResultBean>() {
                        @Override
                        public void success(SceneResultBean s) {
                            // The toast uses the activity's strings and shows even when no view is
                            // attached; only success notifies the view.
                            ToastUtils.show(activity.getString(R.string.command_success));
                            if (mView != null) {
                                mView.exeSceneSuccess();
                            }
                        }

                        @Override
                        public void fail(String errCode, String errStr) {
                            // Failure shows a toast only: the view gets no callback and errStr is
                            // not displayed.
                            ToastUtils.show(activity.getString(R.string.command_fail));
                        }
                    });
        }
    }

    /**
     * A scene whose execute state is unknown (execStatus 0): the cloud works out whether it can
     * run when it is asked to run it, so this runs it as exeScene does.
     */
    public void getSceneExecuteState(MVPBaseActivity activity, MVPBaseFragment fragment, int sceneId, String sceneName, List<CommandBean> scenes) {
        // Every argument is passed through unchanged, so the same mode rules as exeScene apply.
        exeScene(activity, fragment, sceneId, sceneName, scenes);
    }
}
