/*
 * Implements the search contract's single request using the appId, tenantId and deviceApi it gets
 * from BasePresenterImpl.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.devicebindsearch;

import com.rensanex.smart.smarthome.bean.KnxChildListBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the signed parameter map and asks for unbound child devices. Both a successful response
 * and a failure reach the view.
 */
public class DeviceBindSearchPresenter extends BasePresenterImpl<DeviceBindSearchContract.View> implements DeviceBindSearchContract.Presenter {
    @Override
    public void getUnboundSubset(MVPBaseActivity context, String deviceId, String productClassId) {

        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        // A fresh millisecond timestamp on each call, stored as a string like every other value in
        // the map.
        map.put("ts", System.currentTimeMillis() + "");
        map.put("deviceId", deviceId);
        map.put("productClass", productClassId);

        // The key names must match the map keys exactly. After sorting, their order is appUuid,
        // deviceId, productClass, tenantUuid, ts, and that order is what StringUtil.toEncryption
        // receives.
        String[] tsarray = {"appUuid", "tenantUuid", "ts", "deviceId", "productClass"};
        Arrays.sort(tsarray);
        HashMap<String, String> mAuthParams = StringUtil.toEncryption(tsarray, map);

        // Only the map returned by toEncryption is sent, not the raw map built above.
        deviceApi.getUnboundSubset(mAuthParams).compose(context.applySchedulers()).subscribe(new RequestCallBack<List<KnxChildListBean>>() {

            @Override
            public void success(List<KnxChildListBean> knxChildListBeanList) {
                // Skips the callback when no view is attached, so a result arriving after the view
                // is gone is dropped.
                if (mView != null) {
                    mView.getUnboundSubsetResult(knxChildListBeanList);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (mView != null) {
                    mView.getUnboundSubsetFail(msg);
                }
            }
        });
    }
}
