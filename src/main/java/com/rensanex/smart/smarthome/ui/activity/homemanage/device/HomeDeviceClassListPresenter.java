/*
 * Sends the class-list screen's two device API calls and routes each result back to the view. Both
 * build the same query map from appId, tenantId and a millisecond timestamp, with the key names
 * sorted and passed to StringUtil.toEncryption. Both run the call through the activity's
 * applySchedulers. deviceGroupClass fetches the class groups, and classSort posts the new order as
 * a JSON body. Each callback is forwarded only when mView is set.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.device;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.DeviceGroupClassBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeDeviceClassListPresenter extends BasePresenterImpl<HomeDeviceClassListContract.View>
        implements HomeDeviceClassListContract.Presenter {


    @Override
    public void deviceGroupClass(MVPBaseActivity mvpBaseActivity, int homeId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        hashMap.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        // The keys are already in alphabetical order (appUuid, tenantUuid, ts), so sorting leaves
        // them as listed; toEncryption receives this array with the value map.
        Arrays.sort(keys);
        HashMap<String, String> maps = StringUtil.toEncryption(keys,hashMap);

        deviceApi.deviceGroupClass(maps)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<List<DeviceGroupClassBean>>() {
                    @Override
                    public void success(List<DeviceGroupClassBean> data) {
                        if (mView != null) {
                            mView.deviceGroupClassSuccess(data);
                        }
                    }

                    @Override
                    public void fail(String errCode, String toastStr) {
                        if (mView != null) {
                            mView.deviceGroupClassFail(toastStr);
                        }
                    }
                });
    }

    @Override
    public void classSort(MVPBaseActivity mvpBaseActivity, DeviceCustomParamBean deviceCustomParamBean) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        hashMap.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        HashMap<String, String> maps = StringUtil.toEncryption(keys,hashMap);
        // Gson serializes the whole bean, so its class order list becomes the request body, sent
        // with a UTF-8 JSON content type.
        String jsonData = new Gson().toJson(deviceCustomParamBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);

        deviceApi.classSort(maps, body)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void success(Object data) {
                        if (mView != null) {
                            mView.classSortSuccess(true);
                        }
                    }

                    @Override
                    public void fail(String errCode, String toastStr) {
                        if (mView != null) {
                            mView.classSortFail(toastStr);
                        }
                    }
                });
    }

}
