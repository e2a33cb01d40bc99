/*
 * Sends the gateway binding requests for MultiGatewayBindActivity and the two device-config
 * requests declared in the contract. Each method fills a query map with the inherited appId and
 * tenantId, a millisecond timestamp and any extras. It passes that map with a sorted key list to
 * StringUtil.toEncryption and calls a deviceApi endpoint through the activity's applySchedulers.
 * Results reach the view only while mView is non-null. Failures of getBindResult and
 * deviceConfigResult are not reported. The requests depend on each other only through the view,
 * which passes each result into its next call.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.bind;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MultiGatewayBindPresenter extends BasePresenterImpl<MultiGatewayBindContract.View> implements MultiGatewayBindContract.Presenter {
    @Override
    public void generateBindToken(MVPBaseActivity baseActivity, String deviceIds, Long gatewayId, Integer type) {
        // parame holds every query value, but only the keys named in strings are listed for
        // toEncryption.
        HashMap<String, String> parame = new HashMap<>();
        parame.put("appUuid", appId);
        parame.put("tenantUuid", tenantId);
        parame.put("ts", System.currentTimeMillis() + "");
        // Optional entries are added only when non-null, and they are not in the key list given to
        // toEncryption below.
        if (deviceIds != null)
            parame.put("deviceIds", deviceIds);
        if (gatewayId != null)
            parame.put("gatewayId", gatewayId + "");
        if (type != null)
            parame.put("type", type + "");
        String[] strings = new String[]{"appUuid", "tenantUuid", "ts"};
        // The list is already in ascending order, so sorting leaves it as is. The sort still keeps
        // the order fixed whatever the list holds.
        Arrays.sort(strings);
        HashMap<String, String> map = StringUtil.toEncryption(strings, parame);
        deviceApi.generateToken(map)
                .compose(baseActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // A null mView means no view is attached, and the result is then dropped.
                        if (mView != null)
                            mView.tokenResultSuccess(result);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null)
                            mView.tokenResultFail(errStr);
                    }
                });
    }

    @Override
    public void bindGateway(MVPBaseActivity baseActivity, long deviceId, int homeId, String token) {
        HashMap<String, String> parame = new HashMap<>();
        parame.put("appUuid", appId);
        parame.put("tenantUuid", tenantId);
        parame.put("ts", System.currentTimeMillis() + "");
        String[] strings = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> map = StringUtil.toEncryption(strings, parame);
        // Sent as a JSON body, for example {"deviceId":12,"homeId":3,"token":"…"}. HashMap does
        // not fix the key order.
        HashMap<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("homeId", homeId);
        body.put("token", token);
        String bodyJson = new Gson().toJson(body);
        // RequestBody.create with the media type first is the okhttp3 overload that encodes the
        // string in the charset named, here UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJson);
        deviceApi.bindGateway(map, requestBody)
                .compose(baseActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (mView != null)
                            mView.bindGatewaySuccess();
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null)
                            mView.bindGatewayFail(errStr);
                    }
                });
    }

    @Override
    public void getBindResult(MVPBaseActivity baseActivity, String token) {
        HashMap<String, String> parame = new HashMap<>();
        parame.put("appUuid", appId);
        parame.put("tenantUuid", tenantId);
        // Unlike the other requests, the token is both a parameter and in the key list.
        parame.put("token", token);
        parame.put("ts", System.currentTimeMillis() + "");

        String[] strings = new String[]{"appUuid", "tenantUuid", "token", "ts"};

        // Sorted order is appUuid, tenantUuid, token, ts, because the second letters compare as
        // 'e' < 'o' < 's'.
        Arrays.sort(strings);
        HashMap<String, String> map = StringUtil.toEncryption(strings, parame);
        deviceApi.getBindResult(map)
                .compose(baseActivity.applySchedulers())
                .subscribe(new RequestCallBack<List<BindDeviceBean>>() {

                    @Override
                    public void success(List<BindDeviceBean> result) {
                        if (mView != null)
                            mView.bindResult(result);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // A failed check is ignored, and the activity's polling calls again.
                        if (mView != null) {

                        }
                    }
                });
    }

    @Override
    public void deviceConfig(MVPBaseActivity baseActivity, String urlString, String deviceId, String dataCenterCode) {
        HashMap<String, String> parame = new HashMap<>();
        parame.put("appUuid", appId);
        parame.put("tenantUuid", tenantId);
        parame.put("ts", System.currentTimeMillis() + "");
        String[] strings = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> map = StringUtil.toEncryption(strings, parame);
        HashMap<String, Object> body = new HashMap<>();
        body.put("deviceId", deviceId);
        body.put("urlString", urlString);
        body.put("dataCenterCode", dataCenterCode);
        // The body carries deviceId, urlString and dataCenterCode as JSON.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        deviceApi.gatewayDeviceConfig(map, requestBody)
                .compose(baseActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String sessionId) {
                        if (mView != null)
                            mView.deviceConfigResponse(true, sessionId);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null)
                            mView.deviceConfigResponse(false, errStr);
                    }
                });
    }

    @Override
    public void deviceConfigResult(MVPBaseActivity baseActivity, String deviceId, String sessionId) {
        HashMap<String, String> parame = new HashMap<>();
        parame.put("appUuid", appId);
        parame.put("tenantUuid", tenantId);
        parame.put("ts", System.currentTimeMillis() + "");
        // deviceId and sessionId are in the map but not in the key list below.
        parame.put("deviceId", deviceId);
        // Before the config request has answered there is no session to ask about yet.
        if (sessionId != null)
            parame.put("sessionId", sessionId);
        String[] strings = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> map = StringUtil.toEncryption(strings, parame);
        deviceApi.gatewayDeviceConfigResult(map)
                .compose(baseActivity.applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        // Boolean.TRUE.equals turns a null result into false.
                        if (mView != null)
                            mView.deviceConfigResultResponse(Boolean.TRUE.equals(result));
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // As with the bind result, the next poll asks again.
                    }
                });
    }
}
