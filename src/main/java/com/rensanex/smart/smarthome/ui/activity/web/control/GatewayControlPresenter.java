/*
 * Runs HTTP requests that the web page describes as JSON and reports each outcome back to the page
 * through named JavaScript callbacks. webRequest picks one of five helpers by the numeric method.
 * Each helper adds appUuid, tenantUuid and a timestamp, signs them with StringUtil.toEncryption
 * and calls deviceApi. When NetService.currentNetMode is 1, three device queries are answered from
 * SmartHomeCacheBusiness and device control goes through DeviceControlBusiness instead. Every
 * network or cache result flows into the RequestCallBack built by getWebObserver, which wraps the
 * data and calls the view's webRequestSuccess or webRequestFail. Successful device info and status
 * replies are also written to the cache that local mode later reads.
 */
package com.rensanex.smart.smarthome.ui.activity.web.control;

import com.rensanex.smart.smarthome.business.device_control.DeviceControlBusiness;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.JsonResult;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.util.JsonUtil;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 网页控制页面的网络请求
 */

public class GatewayControlPresenter extends BasePresenterImpl<GatewayControlContract.View> implements GatewayControlContract.Presenter{


    /**
     *
     * @param mvpBaseActivity
     * @param jsonObject {
     *                      url:接口地址
     *                      method:method的方法，1，get，2,postJson，3：postForm，4.put 5.delete
     *                      params:参数，get：实体类，post：json格式参数，put，delete实体类参数
     * }
     * @param deviceId
     */
    @Override
    public void webRequest(MVPBaseActivity mvpBaseActivity, JSONObject jsonObject, long deviceId) {
        try {
            // All five keys are required, so a missing one throws and goes straight to the catch.
            // "params" must be a JSON object, not an array. The catch uses optString so the page
            // is still told about the failure, with an empty callback name if errorCallBackName
            // itself was absent.
            int method = jsonObject.getInt("method");
            JSONObject params = jsonObject.getJSONObject("params");
            String url = jsonObject.getString("url");
            if (url.startsWith("/")){
                url.replaceFirst("/","");
            }
            String callBackMethodName = jsonObject.getString("callBackMethodName");
            String errorCallBackName = jsonObject.getString("errorCallBackName");
            //method的方法，1，get，2,postJson，3：postForm，4.put 5.delete
            switch (method){
                case 1:
                    webRequestGet(mvpBaseActivity,params,url,callBackMethodName,errorCallBackName);
                    break;
                case 2:
                    webRequestPostJson(mvpBaseActivity,params,url,callBackMethodName,errorCallBackName);
                    break;
                case 3:
                    webRequestPostForm(mvpBaseActivity,params,url,callBackMethodName,errorCallBackName,deviceId);
                    break;
                case 5:
                    webRequestDelete(mvpBaseActivity,params,url,callBackMethodName,errorCallBackName);
                    break;
                case 4:
                    webRequestPut(mvpBaseActivity,params,url,callBackMethodName,errorCallBackName);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            if (mView != null){
                // The second argument is the exception message, and the error code is left empty.
                mView.webRequestFail(jsonObject.optString("errorCallBackName"),e.getMessage(),"");
            }
        }


    }

    private void webRequestGet(MVPBaseActivity mvpBaseActivity, JSONObject params, String url, String callBackMethodName, String errorCallBackName) {
        try {
            // This map holds the three signing fields plus every page parameter converted to a
            // string. Those page parameters are what a GET sends alongside the signature.
            HashMap map = new HashMap<>();
            map.put("appUuid", appId);
            map.put("tenantUuid", tenantId);
            map.put("ts", System.currentTimeMillis() + "");
            List<String> paramList = new ArrayList<>();
            paramList.add("appUuid");
            paramList.add("tenantUuid");
            paramList.add("ts");
            Iterator<String> iterator = params.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                paramList.add(key);
                map.put(key, params.get(key).toString());
            }
            // The key list given to toEncryption names only the three fixed fields, already in
            // sorted order (appUuid, tenantUuid, ts). The page's own parameters travel in map
            // beside them.
            String[] strings = {"appUuid", "tenantUuid", "ts"};
            Arrays.sort(strings);
            HashMap<String, String> md5Params = StringUtil.toEncryption(strings, map);

            // The device id comes from "deviceId" for the attribute and gateway queries and from
            // "id" for getInfo; any other url leaves it at 0. For example, the url
            // "/smarthome/api/devicequery/deviceattr" with "deviceId":"1024" gives 1024. A
            // non-numeric value throws NumberFormatException, which reaches webRequestFail with
            // its message.
            long deviceId = 0;
            if ("/smarthome/api/devicequery/deviceattr".equals(url) || "/smarthome/api/devicequery/getGatewayInfo".equals(url)){
                deviceId = Long.parseLong(params.getString("deviceId"));
            }else if ("/smarthome/api/device/getInfo".equals(url)){
                deviceId = Long.parseLong(params.getString("id"));
            }

            // signCode is optional. When present, it is echoed back as "result" in a failure reply
            // so the page can match the failure to its request.
            String signCode = null;
            if (params.has("signCode")){
                signCode = params.getString("signCode");
            }

            // In mode 1 the three device queries are read from the local cache filled by earlier
            // successful replies, and every other GET still goes to the server. The url
            // comparisons are exact, so the leading "/" must match.
            if (NetService.currentNetMode ==1){
                if ("/smarthome/api/devicequery/deviceattr".equals(url)){
                    SmartHomeCacheBusiness.getInstance().getWebDeviceStatus(deviceId)
                            .compose(mvpBaseActivity.applySchedulers())
                            .subscribe(getWebObserver(callBackMethodName,errorCallBackName,signCode,deviceId));
                }else if ("/smarthome/api/device/getInfo".equals(url)){
                    SmartHomeCacheBusiness.getInstance().getWebDeviceInfo(deviceId)
                            .compose(mvpBaseActivity.applySchedulers())
                            .subscribe(getWebObserver(callBackMethodName,errorCallBackName,signCode,deviceId));
                }else if ("/smarthome/api/devicequery/getGatewayInfo".equals(url)){
                    SmartHomeCacheBusiness.getInstance().getGateInfoCache(deviceId)
                            .compose(mvpBaseActivity.applySchedulers())
                            .subscribe(getWebObserver(callBackMethodName,errorCallBackName,signCode,deviceId));
                }else {
                    deviceApi.webRequestGet(url, md5Params)
                            .compose(mvpBaseActivity.applySchedulers())
                            .subscribe(getWebObserver(callBackMethodName,errorCallBackName,signCode,deviceId));
                }
            }else {

                deviceApi.webRequestGet(url, md5Params)
                        .compose(mvpBaseActivity.applySchedulers()).subscribe(getWebObserver(callBackMethodName,errorCallBackName,signCode,deviceId));
            }

        }catch (Exception e){
            e.printStackTrace();
            if (mView != null){
                mView.webRequestFail(errorCallBackName,e.getMessage(),"");
            }
        }

    }
    /**
     * The whole params object becomes the JSON body, and only the three fixed fields are signed.
     * No device id is passed to the observer, so this reply is never written to the device caches.
     */
    private void webRequestPostJson(MVPBaseActivity mvpBaseActivity, JSONObject params, String url, String callBackMethodName, String errorCallBackName) {
        try {


            HashMap map = new HashMap<>();
            map.put("appUuid", appId);
            map.put("tenantUuid", tenantId);
            map.put("ts", System.currentTimeMillis() + "");
            String[] strings = {"appUuid", "tenantUuid", "ts"};
            Arrays.sort(strings);
            HashMap<String, String> md5Params = StringUtil.toEncryption(strings, map);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
            String signCode = null;
            if (params.has("signCode")){
                signCode = params.getString("signCode");
            }

            deviceApi.webRequestPostJson(url,md5Params,requestBody)
                    .compose(mvpBaseActivity.applySchedulers()).subscribe(getWebObserver(callBackMethodName,errorCallBackName,signCode));
        }catch (Exception e){
            if (mView != null){
                mView.webRequestFail(errorCallBackName,e.getMessage(),"");
            }
        }

    }


    private void webRequestPostForm(MVPBaseActivity mvpBaseActivity, JSONObject params, String url, String callBackMethodName, String errorCallBackName, long deviceId) {
        try {

            HashMap map = new HashMap<>();
            map.put("appUuid", appId);
            map.put("tenantUuid", tenantId);
            map.put("ts", System.currentTimeMillis() + "");
            String[] strings = {"appUuid", "tenantUuid", "ts"};
            Arrays.sort(strings);
            HashMap<String, String> md5Params = StringUtil.toEncryption(strings, map);

            // Values are copied as their JSON types, without the string conversion the GET path
            // applies.
            HashMap<String,Object> m = new HashMap<>();
            Iterator<String> iterator = params.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                m.put(key, params.get(key));
            }
            // In mode 1 only the control url does anything. Any other form post sends no request
            // and triggers no callback.
            if (NetService.currentNetMode ==1){
                if ("/smarthome/api/device/command/control".equals(url)){
                    // functionId and value must be ints and signCode is required here. id is
                    // parsed from a string, so "id":"77" gives 77. The value goes on as decimal
                    // text, so 1 becomes "1". deviceId is the argument from webRequest, not a
                    // value from params. Only the success callback name is handed over, so
                    // DeviceControlBusiness is what answers the page.
                    int functionId = params.getInt("functionId");
                    int functionValue = params.getInt("value");
                    String signCode = params.getString("signCode");
                    long id = Long.parseLong(params.getString("id"));
                    DeviceControlBusiness.getInstance().controlDevice(deviceId,id,functionId,""+functionValue,signCode,callBackMethodName);
                }
            }else {
                // Outside local mode the form is always posted to the server, including control
                // commands.
                String signCode = null;
                if (params.has("signCode")){
                    signCode = params.getString("signCode");
                }

                deviceApi.webRequestPostForm(url,md5Params,m)
                        .compose(mvpBaseActivity.applySchedulers()).subscribe(getWebObserver(callBackMethodName,errorCallBackName,signCode));

            }
        }catch (Exception e){
            if (mView != null){
                mView.webRequestFail(errorCallBackName,e.getMessage(),"");
            }
        }

    }
    private void webRequestPut(MVPBaseActivity mvpBaseActivity, JSONObject params, String url, String callBackMethodName, String errorCallBackName) {
        try {
            HashMap map = new HashMap<>();
            map.put("appUuid", appId);
            map.put("tenantUuid", tenantId);
            map.put("ts", System.currentTimeMillis() + "");
            String[] strings = {"appUuid", "tenantUuid", "ts"};
            Arrays.sort(strings);
            HashMap<String, String> md5Params = StringUtil.toEncryption(strings, map);
            // Like the JSON post, the full params object is the body and only the fixed fields are
            // signed.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
            String signCode = null;
            if (params.has("signCode")){
                signCode = params.getString("signCode");
            }

            deviceApi.webRequestPut(url,md5Params,requestBody)
                    .compose(mvpBaseActivity.applySchedulers()).subscribe(getWebObserver(callBackMethodName,errorCallBackName,signCode));
        }catch (Exception e){
            if (mView != null){
                mView.webRequestFail(errorCallBackName,e.getMessage(),"");
            }
        }

    }

    private void webRequestDelete(MVPBaseActivity mvpBaseActivity, JSONObject params, String url, String callBackMethodName, String errorCallBackName) {
        try {
            HashMap map = new HashMap<>();
            map.put("appUuid", appId);
            map.put("tenantUuid", tenantId);
            map.put("ts", System.currentTimeMillis() + "");
            String[] strings = {"appUuid", "tenantUuid", "ts"};
            Arrays.sort(strings);
            HashMap<String, String> md5Params = StringUtil.toEncryption(strings, map);
            // The delete carries its params as a JSON body rather than as query parameters.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
            String signCode = null;
            if (params.has("signCode")){
                signCode = params.getString("signCode");
            }

            deviceApi.webRequestDelete(url,md5Params,requestBody)
                    .compose(mvpBaseActivity.applySchedulers()).subscribe(getWebObserver(callBackMethodName,errorCallBackName,signCode));
        }catch (Exception e){
            e.printStackTrace();
            if (mView != null){
                mView.webRequestFail(errorCallBackName,e.getMessage(),"");
            }
        }

    }



    /**
     * id is a varargs list that only webRequestGet fills, with the device id it resolved (0 for
     * urls other than the three device queries). The caching branches in success read id[0].
     */
    private <T> RequestCallBack getWebObserver(String successMethod, String failMethod,String signCode,long... id){
        return new RequestCallBack<T>(){

            @Override
            public void success(T data) {
                //缓存
                if ("async.deviceInfoCallBack".equals(successMethod)){
                    String json = JsonUtil.toJson(data);
                    SmartHomeCacheBusiness.getInstance().insertWebDeviceInfoCache(id[0],json);
                }else if ("async.queryDeviceInfoCallBack".equals(successMethod)){
                    String json = JsonUtil.toJson(data);
                    SmartHomeCacheBusiness.getInstance().insertWebDeviceStatusCache(id[0],json);
                }else if ("async.gatewayInfoCallBack".equals(successMethod)){
                    JsonUtil.toJson(data);
                }

                try {
                    // The data is wrapped with success true and status "200". The text handed to
                    // the view is whatever JsonResult.toString produces.
                    JsonResult<T> result = new JsonResult<>();
                    result.success = true;
                    result.statusCode ="200";
                    result.result = data;

                    if (mView != null){
                        mView.webRequestSuccess(successMethod,result.toString());
                    }
                }catch (Exception e){

                }

            }

            // Cached data is delivered under the same success callback name as live data, so the
            // page cannot tell the two apart, and nothing is written back to the cache.
            @Override
            public void showCache(T data) {

                try {
                    JsonResult<T> result = new JsonResult<>();
                    result.success = true;
                    result.statusCode ="200";
                    result.result = data;
                    if (mView != null){
                        mView.webRequestSuccess(successMethod,result.toString());
                    }
                }catch (Exception e){

                }
            }


            @Override
            public void fail(String errorCode, String message) {

                // For example, errorCode "500" with signCode "abc" produces an object whose
                // success is false, statusCode is "500" and result is "abc". result is left out
                // when no signCode was sent. The message is also shown as a toast before the page
                // is told.
                try {
                    JSONObject object = new JSONObject();
                    object.put("success",false);
                    object.put("statusCode",errorCode);
                    if (signCode != null){
                        object.put("result",signCode);
                    }
                    ToastUtils.show(message);
                    if (mView != null){
                        mView.webRequestFail(failMethod,object.toString(),errorCode);
                    }
                }catch (Exception e){

                }
            }
        };
    }


}
