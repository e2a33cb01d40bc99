/*
 * Sends a device list's new order to the device API as a JSON body, with the same sorted appUuid,
 * tenantUuid and timestamp query map the class-list presenter builds. The result goes to the view
 * when mView is set. A flag makes it ignore calls made while a save is still in flight.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.device;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeDeviceListPresenter extends BasePresenterImpl<HomeDeviceListContract.View>
        implements HomeDeviceListContract.Presenter {

    /**
     * True from the start of a deviceSort call until its success or fail callback runs; while it
     * is true, further deviceSort calls return at once without sending anything.
     */
    private boolean isRequesting = false;

    @Override
    public void deviceSort(MVPBaseActivity mvpBaseActivity, DeviceCustomParamBean deviceCustomParamBean) {
        if(isRequesting){ //添加请求加载标识，如果还在请求不可再次请求
            return;
        }
        isRequesting = true;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        hashMap.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        HashMap<String, String> maps = StringUtil.toEncryption(keys,hashMap);
        String jsonData = new Gson().toJson(deviceCustomParamBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        deviceApi.deviceSort(maps, body)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void success(Object data) {
                        // The flag is cleared before the mView check, so a later save is allowed
                        // even when no view receives this result.
                        isRequesting = false;
                        if (mView != null) {
                            mView.deviceSortSuccess(true);
                        }
                    }

                    @Override
                    public void fail(String errCode, String toastStr) {
                        isRequesting = false;
                        if (mView != null) {
                            mView.deviceSortFail(toastStr);
                        }
                    }
                });
    }

}
