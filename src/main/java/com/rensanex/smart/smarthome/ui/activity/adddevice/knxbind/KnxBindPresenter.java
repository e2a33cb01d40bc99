/*
 * Builds signed requests for the bind flow. Each call puts appId, tenantId and a fresh timestamp,
 * plus any call-specific value, into a map, sorts the key names and passes both to
 * StringUtil.toEncryption. generateBindToken reports to the view in both outcomes. getBindResult
 * reports only success and ignores failures. Every callback is skipped when no view is attached.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxbind;

import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class KnxBindPresenter extends BasePresenterImpl<KnxBindContract.View> implements KnxBindContract.Presenter {


    @Override
    public void generateBindToken(MVPBaseActivity context) {

        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        // Already in sorted order, so the sort leaves appUuid, tenantUuid, ts unchanged.
        String[] tsarray = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(tsarray);
        HashMap<String, String> mAuthParams = StringUtil.toEncryption(tsarray, map);

        deviceApi.generateBindToken(mAuthParams).compose(context.applySchedulers()).subscribe(new RequestCallBack<String>() {

            @Override
            public void success(String token) {
                // The token goes to tokenResultSuccess, where the activity restarts polling with
                // it.
                if (mView != null) {
                    mView.tokenResultSuccess(token);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (mView != null) {
                    mView.tokenResultFail(msg);
                }
            }
        });
    }

    @Override
    public void getBindResult(MVPBaseActivity context, String token) {

        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("token", token);
        map.put("ts", System.currentTimeMillis() + "");
        // The sorted order is appUuid, tenantUuid, token, ts, and each name must match a key put
        // into the map above.
        String[] tsarray = {"appUuid", "tenantUuid", "token", "ts"};
        Arrays.sort(tsarray);
        HashMap<String, String> mAuthParams = StringUtil.toEncryption(tsarray, map);

        deviceApi.getBindResult(mAuthParams).compose(context.applySchedulers()).subscribe(new RequestCallBack<List<BindDeviceBean>>() {

            @Override
            public void success(List<BindDeviceBean> bindAppDeviceBeans) {
                // The list is passed on even when empty; the activity treats an empty list as not
                // yet bound.
                if (mView != null) {
                    mView.bindResult(bindAppDeviceBeans);
                }
            }

            @Override
            public void fail(String code, String msg) {
            }
        });
    }
}
