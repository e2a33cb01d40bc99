/*
 * Asks the device API to load configuration onto a batch of devices in one request and reports the
 * result to the attached view. The parameters go into a timestamped map, the key names are sorted,
 * and both are passed to StringUtil.toEncryption. The map it returns becomes the batchLoadConfig
 * request, and each callback checks mView before use.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxload;

import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class KnxLoadPresenter extends BasePresenterImpl<KnxLoadContract.View> implements KnxLoadContract.Presenter {

    @Override
    public void loadConfig(MVPBaseActivity mvpBaseActivity, String deviceIds) {
        HashMap<String, String> clearMaps = new HashMap<>();
        clearMaps.put("appUuid", appId);
        clearMaps.put("tenantUuid", tenantId);
        clearMaps.put("ts", System.currentTimeMillis() + "");
        // deviceIds is sent as a single comma-joined string, so a whole batch takes one request.
        clearMaps.put("deviceIds", deviceIds);
        String[] buyParams = {"appUuid", "tenantUuid", "ts", "deviceIds"};
        // The sorted order is appUuid, deviceIds, tenantUuid, ts.
        Arrays.sort(buyParams);

        HashMap<String, String> result = StringUtil.toEncryption(buyParams, clearMaps);
        deviceApi.batchLoadConfig(result)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (mView != null) {
                            mView.loadConfigSuccess(result);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            // Only errStr reaches the view; the view shows its own failure text
                            // instead.
                            mView.loadConfigFail(errStr);
                        }
                    }
                });
    }
}
