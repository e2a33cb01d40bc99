/*
 * Sends the three network requests behind the multi-gateway sync screen and reports each result to
 * the attached view through a matching success or fail callback. Each method builds a query map
 * from appId, tenantId and a millisecond timestamp. It passes that map, with its key names sorted,
 * through StringUtil.toEncryption and sends the result with deviceApi. The conflict check and the
 * sync also post a JSON body. Requests run on the schedulers supplied by the calling activity, and
 * results are dropped when no view is attached.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.sync;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.GatewaySyncBean;
import com.rensanex.smart.smarthome.bean.GatewaySyncConflictBean;
import com.rensanex.smart.smarthome.bean.GatewaySyncParamBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MultiGatewaySyncPresenter extends BasePresenterImpl<MultiGatewaySyncContract.View> implements MultiGatewaySyncContract.Presenter {

    @Override
    public void getGatewaySync(MVPBaseActivity mvpBaseActivity, long cuGatewayId) {
        // The map holds only strings, so the gateway id and the timestamp are turned into decimal
        // text by string concatenation. ts is the current time in milliseconds.
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        map.put("deviceId", cuGatewayId + "");
        // The key array names every map entry handed to toEncryption along with the map. Sorting
        // puts the keys in alphabetical order, here appUuid, deviceId, tenantUuid, ts, so the
        // order passed on does not depend on how the array literal was written.
        String[] strings = {"appUuid", "tenantUuid", "ts", "deviceId"};
        Arrays.sort(strings);
        HashMap<String, String> encryption = StringUtil.toEncryption(strings, map);
        deviceApi.getGatewaySync(encryption)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<GatewaySyncBean>() {
                    @Override
                    public void success(GatewaySyncBean gatewaySyncBean) {
                        // The null check means a response that arrives with no view attached is
                        // silently dropped.
                        if (mView != null)
                            mView.getGatewaySyncSuccess(gatewaySyncBean);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // Only the error text reaches the view; errCode is discarded.
                        if (mView != null)
                            mView.getGatewaySyncFail(errStr);
                    }
                });
    }

    @Override
    public void checkGatewaySyncConflict(MVPBaseActivity mvpBaseActivity, List<GatewaySyncBean.RoomsSync> rooms) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        // deviceId is not part of this request, so only three keys go in. Their written order is
        // already alphabetical, and the sort leaves it unchanged.
        String[] strings = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> encryption = StringUtil.toEncryption(strings, map);

        HashMap<String, Object> mapBody = new HashMap<>();
        // The rooms list is wrapped under a roomList key, so Gson emits a JSON object holding the
        // list rather than a bare array.
        mapBody.put("roomList", rooms);
        Gson gson = new Gson();
        String gsonStr = gson.toJson(mapBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);
        deviceApi.checkGatewaySyncConflict(encryption, requestBody)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<GatewaySyncConflictBean>() {
                    @Override
                    public void success(GatewaySyncConflictBean gatewaySyncConflictBean) {
                        if (mView != null)
                            mView.checkGatewaySyncConflictSuccess(gatewaySyncConflictBean);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null)
                            mView.checkGatewaySyncConflictFail(errStr);
                    }
                });
    }

    @Override
    public void syncGateway(MVPBaseActivity mvpBaseActivity, GatewaySyncParamBean paramBean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] strings = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> encryption = StringUtil.toEncryption(strings, map);
        Gson gson = new Gson();
        // The whole paramBean becomes the body, so its serialised field names are the JSON keys
        // the server receives.
        String gsonStr = gson.toJson(paramBean);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonStr);

        deviceApi.syncGateway(encryption, requestBody)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void success(Object o) {
                        if (mView != null)
                            mView.syncGatewaySuccess();
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null)
                            mView.syncGatewayFail(errStr);
                    }
                });
    }
}
