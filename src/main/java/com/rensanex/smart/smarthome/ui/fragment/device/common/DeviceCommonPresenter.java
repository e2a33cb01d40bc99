/*
 * Fetches device pages for the common-device screen and submits the chosen common marks, passing
 * each request's parameters through StringUtil.toEncryption before the device API call. Listing
 * goes through request with a cached copy from SmartHomeCacheBusiness and a network call, and its
 * callback can answer with cached data or with fresh data; fresh pages are written back to the
 * cache. A single isRequesting flag lets one list request run at a time, and pageIndex carries the
 * page number between calls, advancing only when a page holds devices. Results reach the view as
 * getDeviceListSuccess followed by currentPage, or as getDeviceListFail.
 */
package com.rensanex.smart.smarthome.ui.fragment.device.common;

import android.text.TextUtils;

import com.rensanex.smart.smarthome.bean.DeviceCommonBean;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.bean.DeviceListResultBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.LanOperationPresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DeviceCommonPresenter extends  LanOperationPresenterImpl<DeviceCommonContract.View>
        implements DeviceCommonContract.Presenter{

    /**
     * Set while a list request is pending; further getDeviceList calls in that window are dropped,
     * not queued, and success, fail, showCache and showOffline each clear it.
     */
    private boolean isRequesting = false;
    /**
     * Page used for the pending request and, after a successful load, the next page to fetch;
     * reported to the view through currentPage.
     */
    private int pageIndex = 1;

    /**
     * 获取设备列表
     *
     */
    @Override
    public void getDeviceList(MVPBaseActivity mContext, boolean isRefresh, int type, String classId, String roomId, int indexPage) {
        if(isRequesting){
            return;
        }
        isRequesting = true;
        // A refresh always starts at page 1; load-more uses the page the view passes in, normally
        // the value from the last currentPage.
        if(isRefresh){
            pageIndex = 1;
        }else{
            pageIndex = indexPage;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        params.put("homeId", HomeIdManager.getInstance().getHomeId());
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", "300");
        params.put("type", type + "");
        params.put("hasCommand", "0");
        // Filters are sent only when set; empty, null or "0" means all classes or all rooms.
        if(!TextUtils.isEmpty(classId) && !"0".equals(classId)){
            params.put("addOneClassId", classId) ;
        }
        if(!TextUtils.isEmpty(roomId) && !"0".equals(roomId)){
            params.put("roomId", roomId) ;
        }
        // The sorted key list and the params go to StringUtil.toEncryption, and only the map it
        // returns is sent.
        String[] keyArray = {"appUuid", "tenantUuid", "ts", "homeId", "pageIndex", "pageSize", "type", "classId", "roomId"};
        Arrays.sort(keyArray);
        final HashMap<String, String> map = StringUtil.toEncryption(keyArray, params);

        // The cache lookup is keyed by type, classId, the home id stored under now_home_id in
        // Hawk, and roomId.
        request(SmartHomeCacheBusiness.getInstance().getDeviceListCache(type, classId, (String) Hawk.get("now_home_id"), roomId), deviceApi.getDeviceListWithFunction(map))
                .compose(mContext.applySchedulers())
                .subscribe(new RequestCallBack<DeviceListResultBean>() {
                               @Override
                               public void success(DeviceListResultBean deviceListResultBean) {
                                   isRequesting = false;
                                   List<DeviceListInfoBean> devList = deviceListResultBean.getDevList();
                                   // The response is cached under the page number it was fetched
                                   // for, before pageIndex advances.
                                   SmartHomeCacheBusiness.getInstance().insertDeviceListCache(deviceListResultBean, pageIndex, type, classId, roomId);
                                   if(devList != null){
                                       filterData(deviceListResultBean.getDevList());
                                   }
                                   if (mView != null) {
                                       // A refresh reports page 1, so the view replaces its list
                                       // instead of appending.
                                       if(isRefresh){
                                           pageIndex = 1;
                                       }
                                       mView.getDeviceListSuccess(deviceListResultBean, pageIndex);
                                   }
                                   // The page advances only when devices came back. For example,
                                   // page 2 with 30 devices makes the next load ask for page 3,
                                   // while an empty page 2 leaves load-more asking for page 2
                                   // again.
                                   if(devList != null && devList.size() > 0){
                                       pageIndex ++;
                                   }
                                   if (mView != null) {
                                       mView.currentPage(pageIndex);
                                   }
                               }

                               @Override
                               public void fail(String errCode, String msg) {
                                   isRequesting = false;
                                   if (mView != null) {
                                       mView.getDeviceListFail(msg);
                                   }
                               }

                               @Override
                               public void showCache(DeviceListResultBean data) {
                                   isRequesting = false;
                                   pageIndex = 1;
                                   List<DeviceListInfoBean> devList = data.getDevList();
                                   if(devList != null && devList.size() > 0){
                                       filterData(devList);
                                   }
                                   if (mView != null) {
                                       mView.getDeviceListSuccess(data, pageIndex);
                                   }
                                   if (mView != null) {
                                       mView.currentPage(pageIndex);
                                   }
                               }

                               // Only releases the guard; the view gets no callback.
                               @Override
                               public void showOffline(){
                                   isRequesting = false;
                               }
                           }
                );
    }

    @Override
    public void deviceCommon(MVPBaseActivity mContext, List<DeviceCommonBean> deviceCommonBeans) {

        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        String[] keyArray = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keyArray);
        final HashMap<String, String> map = StringUtil.toEncryption(keyArray, params);

        deviceApi.commonDevices(map, deviceCommonBeans)
                .compose(mContext.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                               @Override
                               public void success(String result) {
                                   if (mView != null) {
                                       mView.deviceCommonSuccess();
                                   }
                               }

                               @Override
                               public void fail(String errCode, String msg) {
                                   ToastUtils.show(msg);
                               }
                           }
                );
    }
}
