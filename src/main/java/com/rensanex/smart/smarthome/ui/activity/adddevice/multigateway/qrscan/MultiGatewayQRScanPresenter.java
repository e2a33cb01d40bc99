/*
 * Sends a signed request for one gateway's basic info and passes the outcome to the attached view.
 * The query map holds the app id, tenant id and current millisecond timestamp. Its sorted key
 * names and the map go to StringUtil.toEncryption, whose returned map replaces the original. The
 * body carries only the deviceId. The call is composed with the activity's applySchedulers, and
 * each callback is skipped when no view is attached.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.qrscan;

import com.rensanex.smart.smarthome.bean.GatewayBasicBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class MultiGatewayQRScanPresenter extends BasePresenterImpl<MultiGatewayQRScanContract.View> implements MultiGatewayQRScanContract.Presenter {
    @Override
    public void getGatewayBaseInfo(com.rensanex.smart.smarthome.mvp.MVPBaseActivity MVPBaseActivity, long deviceId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        // The timestamp is the current epoch milliseconds turned into a decimal string.
        map.put("ts", System.currentTimeMillis() + "");
        String[] keys = {"appUuid", "tenantUuid", "ts"};

        // Sorting keeps the key order lexicographic no matter how the array literal is written.
        Arrays.sort(keys);
        map = StringUtil.toEncryption(keys, map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        deviceApi.getGatewayBaseInfo(map, body).compose(MVPBaseActivity.applySchedulers()).subscribe(new RequestCallBack<GatewayBasicBean>() {
            @Override
            public void success(GatewayBasicBean gatewayBasicBeanTemp) {
                // The view may be detached before the response arrives, and then the result is
                // dropped.
                if (mView != null)
                    mView.getGatewayBaseInfoSuccess(gatewayBasicBeanTemp);
            }

            @Override
            public void fail(String errorCode, String errMsg) {
                // Only the message reaches the view; errorCode is discarded.
                if (mView != null)
                    mView.getGatewayBaseInfoFail(errMsg);
            }
        });
    }
}
