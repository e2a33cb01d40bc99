/*
 * Loads the current home's device list page by page, reloads everything shown so far on demand,
 * fetches one device's details and saves a new device order, passing each outcome to the list
 * view. The listing calls build a parameter map and pass it through StringUtil.toEncryption. They
 * then give request both a cached result and the network call, and react to its success, failure,
 * cache or offline callbacks. pageIndex is shared state: getDeviceList advances it after each
 * non-empty page, and refreshWhenClick reads it to size its single reload. isRequesting lets only
 * one of getDeviceList, refreshWhenClick or deviceSort run at a time.
 */
package com.rensanex.smart.smarthome.ui.fragment.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.bean.DeviceListResultBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.event.EventManage;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.LanOperationPresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DeviceListPresenter extends LanOperationPresenterImpl<DeviceListContract.View> implements DeviceListContract.Presenter {
    /**
     * The next page number getDeviceList will ask for; it starts at 1 and goes back to 1 after a
     * refresh or any cached result.
     */
    private int pageIndex = 1;
    /**
     * Set when a guarded call starts and cleared in each callback that call overrides, so any of
     * those outcomes opens the way for the next call.
     */
    private boolean isRequesting = false;

    @Override
    public void getDeviceList(MVPBaseActivity activity, boolean refresh, int type, String classId, String roomId) {
        // A call made while another is running is dropped rather than queued, so the caller gets
        // no callback for it.
        if (isRequesting) return;
        isRequesting = true;

        // With refresh the request asks for page 1; otherwise it asks for the page after the last
        // non-empty one.
        if (refresh) pageIndex = 1;//默认第一次刷新

        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        map.put("homeId", HomeIdManager.getInstance().getHomeId());
        map.put("pageIndex", pageIndex + "");
        // Pages hold 20 devices, and refreshWhenClick relies on this size when it reloads.
        map.put("pageSize", 20 + "");
        map.put("type", type + "");
        map.put("hasCommand", "0");
        // An empty classId or "0" means no class filter, so the key is left out; roomId follows
        // the same rule below.
        if (!TextUtils.isEmpty(classId) && !"0".equals(classId)) {
            map.put("addOneClassId", classId);
        }
        if (!TextUtils.isEmpty(roomId) && !"0".equals(roomId)) {
            map.put("roomId", roomId);
        }


        // The key names are sorted alphabetically before StringUtil.toEncryption receives them
        // together with the map.
        String[] list = new String[]{"appUuid", "tenantUuid", "ts", "homeId", "pageIndex",
                "pageSize", "type", "classId", "roomId"};
        Arrays.sort(list);
        HashMap<String, String> h = StringUtil.toEncryption(list, map);
        // The cache lookup is keyed by type, classId, the home id stored in Hawk under
        // now_home_id, and roomId, and it is passed to request together with the network call.
        request(SmartHomeCacheBusiness.getInstance().getDeviceListCache(type, classId, (String) Hawk.get("now_home_id"), roomId), deviceApi.getDeviceListWithFunction(h))
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<DeviceListResultBean>() {
                    @Override
                    public void success(DeviceListResultBean deviceListResultBean) {
                        isRequesting = false;
                        List<DeviceListInfoBean> devList = deviceListResultBean.getDevList();

                        // The result is cached under pageIndex before it is advanced, that is,
                        // under the page number that was just requested.
                        SmartHomeCacheBusiness.getInstance().insertDeviceListCache(deviceListResultBean, pageIndex,
                                type, classId, roomId);
                        if (null != devList) {
                            filterData(deviceListResultBean.getDevList());
                        }

                        if (null != mView) {
                            // The view receives the requested page number; after a refresh it gets
                            // 1, and pageIndex then becomes 2.
                            if (refresh) pageIndex = 1;
                            mView.getDeviceListSuccess(deviceListResultBean, pageIndex);
                        }
                        // Only a non-empty page advances the counter, even when no view is
                        // attached: if page 3 comes back empty, pageIndex stays at 3 and the next
                        // load asks for page 3 again.
                        if (null != devList && devList.size() > 0) {
                            pageIndex += 1;
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        // pageIndex is left unchanged, so a retry requests the same page.
                        isRequesting = false;
                        if (null != mView) mView.getDeviceListFail(msg);
                    }

                    @Override
                    public void showCache(DeviceListResultBean deviceListResultBean) {
                        isRequesting = false;
                        // A cached list counts as the first page, so the view is told 1 and the
                        // next load without refresh asks for page 1 again.
                        pageIndex = 1;
                        List<DeviceListInfoBean> devList = deviceListResultBean.getDevList();
                        if (null != devList && devList.size() > 0) {
                            filterData(devList);
                        }
                        if (null != mView) {
                            mView.getDeviceListSuccess(deviceListResultBean, pageIndex);
                        }
                    }

                    @Override
                    public void showOffline() {
                        isRequesting = false;
                        // Going offline is reported by posting event 49 rather than through the
                        // view.
                        EventManage.postEvent(49);
                    }
                });
    }

    @Override
    public void refreshWhenClick(MVPBaseActivity activity, int type, String classId, String roomId) {//点击刷新按钮刷新数据
        if (isRequesting) return;
        isRequesting = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        map.put("homeId", HomeIdManager.getInstance().getHomeId());
        map.put("pageIndex", String.valueOf(1));
        // Reloads everything loaded so far as a single page: with pageIndex 4 the request asks for
        // page 1 with 80 devices, and pageIndex itself is not changed on success.
        map.put("pageSize", String.valueOf(pageIndex * 20));
        map.put("type", type + "");
        map.put("hasCommand", "0");
        if (!TextUtils.isEmpty(classId) && !"0".equals(classId)) {
            map.put("addOneClassId", classId);
        }
        if (!TextUtils.isEmpty(roomId) && !"0".equals(roomId)) {
            map.put("roomId", roomId);
        }

        String[] list = new String[]{"appUuid", "tenantUuid", "ts", "homeId", "pageIndex",
                "pageSize", "type", "classId", "roomId"};
        Arrays.sort(list);
        HashMap<String, String> h = StringUtil.toEncryption(list, map);
        request(SmartHomeCacheBusiness.getInstance().getDeviceListCache(type, classId, (String) Hawk.get("now_home_id"), roomId), deviceApi.getDeviceListWithFunction(h))
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<DeviceListResultBean>() {
                    @Override
                    public void success(DeviceListResultBean deviceListResultBean) {
                        isRequesting = false;
                        List<DeviceListInfoBean> devList = deviceListResultBean.getDevList();
                        // Stored as page 1, because this response covers the whole range from the
                        // top of the list.
                        SmartHomeCacheBusiness.getInstance().insertDeviceListCache(deviceListResultBean, 1,
                                type, classId, roomId);
                        if (null != devList) {
                            filterData(deviceListResultBean.getDevList());
                        }
                        if (null != mView) {
                            mView.refreshWhenClickResult(deviceListResultBean);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        isRequesting = false;
                        if (null != mView) mView.getDeviceListFail(msg);
                    }

                    @Override
                    public void showCache(DeviceListResultBean deviceListResultBean) {
                        isRequesting = false;
                        // A cached result resets paging the same way as in getDeviceList.
                        pageIndex = 1;
                        List<DeviceListInfoBean> devList = deviceListResultBean.getDevList();
                        if (null != devList && devList.size() > 0) {
                            filterData(devList);
                        }
                        if (null != mView) {
                            mView.refreshWhenClickResult(deviceListResultBean);
                        }
                    }

                    @Override
                    public void showOffline() {
                        // Unlike getDeviceList, this path posts no offline event.
                        isRequesting = false;
                    }
                });
    }

    /**
     * Reads only the local cache, with no network call and no isRequesting guard; because success
     * and fail are empty, only a cached result or the offline signal has any effect.
     */
    public void getDeviceListCache(MVPBaseActivity activity, boolean refresh, int type, String classId, String roomId) {
        SmartHomeCacheBusiness.getInstance().getDeviceListCache(type, classId, (String) Hawk.get("now_home_id"), roomId)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<DeviceListResultBean>() {
                    @Override
                    public void success(DeviceListResultBean deviceListResultBean) {
                    }

                    @Override
                    public void fail(String code, String msg) {
                    }

                    @Override
                    public void showCache(DeviceListResultBean deviceListResultBean) {
                        List<DeviceListInfoBean> devList = deviceListResultBean.getDevList();
                        if (null != devList && devList.size() > 0) {
                            filterData(devList);
                        }
                        if (null != mView) {
                            // Cached results go to the separate Cache callback, so the view can
                            // treat them apart from network pages.
                            mView.getDeviceListSuccessCache(deviceListResultBean);
                        }
                    }

                    @Override
                    public void showOffline() {
                        EventManage.postEvent(49);
                    }
                });
    }

    @Override
    public void getDeviceInfo(MVPBaseActivity activity, String id, String productId) {
        // Not guarded by isRequesting, so several info requests can overlap.
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        // id goes into the map but is not among the key names passed to toEncryption.
        map.put("id", id);
        String[] list = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(list);
        HashMap<String, String> h = StringUtil.toEncryption(list, map);
        deviceApi.getDeviceInfo(h).compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<JsonObject>() {
                    @Override
                    public void success(JsonObject s) {
                        if (null != mView) {
                            // id and productId are handed back unchanged with the JSON text of the
                            // response; productId is never sent in the request.
                            mView.getDeviceInfoSuccess(s.toString(), id, productId);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (null != mView) {
                            mView.getDeviceInfoFail(msg);
                        }
                    }
                });
    }

    @Override
    public void deviceSort(MVPBaseActivity activity, DeviceCustomParamBean deviceCustomParamBean) {
        if (isRequesting) return;
        // Shares the guard with the list calls, so a sort request is dropped while a list load is
        // running, and the other way round.
        isRequesting = true;

        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] list = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(list);
        HashMap<String, String> h = StringUtil.toEncryption(list, map);
        // The new order travels as a JSON body built by Gson from the bean, while the map carries
        // only the app, tenant and timestamp values.
        String gson = new Gson().toJson(deviceCustomParamBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        deviceApi.deviceSort(h, requestBody).compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void success(Object result) {
                        isRequesting = false;
                        if (null != mView) {
                            // The response content is ignored, and success is always reported as
                            // true.
                            mView.deviceSortSuccess(true);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        isRequesting = false;
                        if (null != mView) {
                            mView.deviceSortFail(msg);
                        }
                    }
                });
    }
}
