/*
 * Requests the default configuration of one or more gateways from the device API and hands the
 * outcome to the attached view. The request parameters, including the inherited appId and
 * tenantId, are collected in a map, their key names are sorted, and both are passed to
 * StringUtil.toEncryption; the map it returns is what deviceApi receives. Threading comes from the
 * calling activity's applySchedulers, and each callback checks mView before using it.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxconfig;

import com.rensanex.smart.smarthome.bean.GateWayConfigBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class KnxConfigPresenter extends BasePresenterImpl<KnxConfigContract.View> implements KnxConfigContract.Presenter {

    @Override
    public void getDoubleGatewayDefaultConfig(MVPBaseActivity mvpBaseActivity, String devices) {
        HashMap<String, String> clearMaps = new HashMap<>();
        clearMaps.put("appUuid", appId);
        clearMaps.put("tenantUuid", tenantId);
        clearMaps.put("ts", System.currentTimeMillis() + "");
        clearMaps.put("deviceIds", devices);
        String []buyParams = { "appUuid", "tenantUuid", "ts", "deviceIds"};
        // Sorting puts the names in alphabetical order: appUuid, deviceIds, tenantUuid, ts.
        Arrays.sort(buyParams);

        HashMap<String, String> result = StringUtil.toEncryption(buyParams, clearMaps);
        deviceApi.getDoubleGatewayDefaultConfig(result)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<List<GateWayConfigBean>>() {
                    @Override
                    public void success(List<GateWayConfigBean> result) {
                        // If mView is null when the result arrives, the result is dropped.
                        if (mView != null) {
                            mView.gatewayDefaultConfigResult(result);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // Only the error text reaches the view; errCode is not passed on.
                        if (mView != null) {
                            mView.getConfigFail(errStr);
                        }
                    }
                });
    }

}
