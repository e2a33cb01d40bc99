/*
 * Implements the three requests. Each builds a map with appUuid, tenantUuid and a millisecond ts,
 * passes it to StringUtil.toEncryption together with a sorted array of key names, and sends the
 * returned map through deviceApi on the activity's applySchedulers. RequestCallBack sends results
 * to the matching View callback, and a response is dropped if mView is null when it arrives.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.child;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.KnxChildListBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MultiGatewayChildBindPresenter extends BasePresenterImpl<MultiGatewayChildBindContract.View> implements MultiGatewayChildBindContract.Presenter {

    /**
     * 获取未绑定子集
     * @param activity
     * @param gatewayDeviceId
     * @param gatewayProductId
     */
    @Override
    public void getUnboundSubset(MVPBaseActivity activity, String gatewayDeviceId, String gatewayProductId) {
        HashMap hashMap = new HashMap();
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        hashMap.put("ts", System.currentTimeMillis() + "");
        hashMap.put("deviceId", gatewayDeviceId);
        hashMap.put("productId", gatewayProductId);
        // Unlike the other two methods, this key array also names deviceId and productId; sorted,
        // the order is appUuid, deviceId, productId, tenantUuid, ts.
        String []finalstr = {"appUuid", "tenantUuid","ts","deviceId","productId"};
        Arrays.sort(finalstr);
        HashMap<String,String> encryption = StringUtil.toEncryption(finalstr,hashMap);
        deviceApi.getUnboundSubset(encryption)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<List<KnxChildListBean>>() {
                    @Override
                    public void success(List<KnxChildListBean> knxChildListBeans) {
                        // The null check drops the result if mView is null, so no callback reaches
                        // the view.
                        if (mView!=null){
                            mView.getUnboundSubsetResult(knxChildListBeans);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        if (mView!=null){
                            mView.getUnboundSubsetFail(errMsg);
                        }
                    }
                });
    }

    @Override
    public void generateBindToken(MVPBaseActivity activity, String deviceIds, String gatewayId, Integer type) {
        HashMap hashMap = new HashMap();
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        hashMap.put("ts", System.currentTimeMillis() + "");
        // Each optional value is added only when non-null; type is sent as its decimal string,
        // e.g. 2 becomes "2".
        if (deviceIds!=null) {
            hashMap.put("deviceIds", deviceIds);
        }
        if (gatewayId!=null) {
            hashMap.put("gatewayId", gatewayId + "");
        }
        if (type!=null) {
            hashMap.put("type", type + "");
        }
        // Only the three base keys are named here, so deviceIds, gatewayId and type are in the map
        // but not in the array given to toEncryption.
        String []finalstr = {"appUuid", "tenantUuid","ts"};
        Arrays.sort(finalstr);
        HashMap<String,String> encryption = StringUtil.toEncryption(finalstr,hashMap);
        deviceApi.generateToken(encryption)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String token) {
                        if (mView!=null){
                            mView.tokenResultSuccess(token);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        if (mView!=null){
                            mView.tokenResultFail(errMsg);
                        }
                    }
                });
    }

    @Override
    public void bindSubset(MVPBaseActivity activity, String token, String gatewayDeviceId,List<String> subDeviceIds) {
        HashMap hashMap = new HashMap();
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        hashMap.put("ts", System.currentTimeMillis() + "");
        String []finalstr = {"appUuid", "tenantUuid","ts"};
        Arrays.sort(finalstr);
        HashMap<String,String> encryption = StringUtil.toEncryption(finalstr,hashMap);
        // The bind data goes in a JSON body, separate from the query map. gatewayDeviceId is
        // parsed to a long so it serializes as a number, e.g. "123" becomes 123. A non-numeric id
        // throws NumberFormatException before any request is sent.
        HashMap bodyMap = new HashMap();
        bodyMap.put("gatewayDeviceId", Long.parseLong(gatewayDeviceId));
        // Gson writes subDeviceIds as a JSON array of strings.
        bodyMap.put("subDeviceIds", subDeviceIds);
        bodyMap.put("token", token);
        String bodyjson = new Gson().toJson(bodyMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyjson);
        deviceApi.bindGatewaySubset(encryption, requestBody)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (mView!=null){
                            mView.bindSubsetSuccess(result);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        if (mView!=null){
                            mView.bindSubsetFail(errMsg);
                        }
                    }
                });
    }
}
