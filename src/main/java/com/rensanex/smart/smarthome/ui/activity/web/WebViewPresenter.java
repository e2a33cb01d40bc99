/*
 * Turns request descriptions sent from a web page into signed HTTP calls or local cache reads, and
 * hands each outcome back to the page by callback name through the view. webRequest reads the
 * method code, URL, params and the two callback names, then dispatches to one verb-specific
 * helper. Each helper stamps appUuid, tenantUuid and a millisecond timestamp, signs them with
 * StringUtil.toEncryption and subscribes an observer from getWebObserver on the activity's
 * schedulers. In LAN mode some GET reads come from SmartHomeCacheBusiness and device control goes
 * through DeviceControlBusiness. On success, device info and status results are written into
 * SmartHomeCacheBusiness for later LAN reads.
 */
package com.rensanex.smart.smarthome.ui.activity.web;

import com.rensanex.smart.smarthome.business.device_control.DeviceControlBusiness;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.JsonResult;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.util.JsonUtil;
import com.rensanex.smart.smarthome.util.QueryImageUtil;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class WebViewPresenter extends BasePresenterImpl<WebViewContract.View> implements WebViewContract.Presenter {

    /**
     * Expects object to carry method (1 GET, 2 JSON POST, 3 form POST, 4 JSON PUT, 5 JSON DELETE),
     * params, url, callBackMethodName and errorCallBackName. A missing key throws and is swallowed
     * here, so the page gets no callback, and any other method code also does nothing.
     * gatewayDeviceId is used only by the form path, for LAN control.
     */
    @Override
    public void webRequest(MVPBaseActivity activity, JSONObject object, long gatewayDeviceId) {
        try {
            int method = object.getInt("method");
            JSONObject paramObject = object.getJSONObject("params");
            String url = object.getString("url");
            if (url.startsWith(("/"))) {
                url.replaceFirst("/", "");
            }
            //回调方法名
            String successCallBackMethod = object.getString("callBackMethodName");
            String failCallBackMethod = object.getString("errorCallBackName");

            switch (method) {
                case 1:
                    //get
                    webRequestGet(activity, paramObject, url, successCallBackMethod, failCallBackMethod);
                    break;
                case 2:
                    //post json
                    webRequestPostJson(activity, paramObject, url, successCallBackMethod, failCallBackMethod);
                    break;
                case 3:
                    //post formData
                    webRequestPostForm(activity, paramObject, url, successCallBackMethod, failCallBackMethod, gatewayDeviceId);
                    break;
                case 4:
                    //put json
                    webRequestPut(activity, paramObject, url, successCallBackMethod, failCallBackMethod);
                    break;
                case 5:
                    //delete json
                    webRequestDelete(activity, paramObject, url, successCallBackMethod, failCallBackMethod);
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * get 加载
     */
    private void webRequestGet(MVPBaseActivity activity, JSONObject paramObject, String url, String successCallBackMethod, String failCallBackMethod) {
        try {
            // appUuid and tenantUuid come from fields not declared in this class; ts is the
            // current time in milliseconds, so each call signs a fresh value.
            HashMap<String, String> map = new HashMap<>();
            map.put("appUuid", appId);
            map.put("tenantUuid", tenantId);
            map.put("ts", System.currentTimeMillis() + "");
            List<String> lsit = new ArrayList<>();
            lsit.add("appUuid");
            lsit.add("tenantUuid");
            lsit.add("ts");

            // Every param from the page is copied into map as a string, e.g. {"deviceId":42} is
            // stored as "42", next to the three stamped keys.
            Iterator<String> keys = paramObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                lsit.add(key);
                map.put(key, paramObject.get(key).toString());
            }
            String[] strings = {"appUuid", "tenantUuid", "ts"};

            // The three names are already in ascending order (appUuid, tenantUuid, ts), so the
            // sort leaves them unchanged; the sorted names and the value map are what
            // StringUtil.toEncryption receives.
            Arrays.sort(strings);
            HashMap<String, String> parameter = StringUtil.toEncryption(strings, map);

            // Stays 0 for URLs that name no device; only the three device URLs below parse an id,
            // e.g. params {"deviceId":"42"} give 42. A non-numeric id throws
            // NumberFormatException, which the catch reports through the fail callback.
            long deviceId = 0;

            if ("/smarthome/api/devicequery/deviceattr".equals(url) || "/smarthome/api/devicequery/getGatewayInfo".equals(url)) {
                //设备状态
                deviceId = Long.parseLong(paramObject.getString("deviceId"));
            } else if ("/smarthome/api/device/getInfo".equals(url)) {
                //设备详情
                deviceId = Long.parseLong(paramObject.getString("id"));
            }

            // Null unless the page sent signCode; the observer puts it into failure payloads as
            // result.
            String signCode = null;
            if (paramObject.has("signCode")) {
                //操作设备才有该字段
                signCode = paramObject.getString("signCode");
            }

            // 1 = 局域网模式
            if (NetService.currentNetMode == 1) {
                //局域网状态，向本地网关获取缓存
                if ("/smarthome/api/devicequery/deviceattr".equals(url)) {
                    // These three LAN URLs read from the local cache instead of the network, keyed
                    // by the parsed deviceId, and use the same observer so the page gets one
                    // callback shape.
                    SmartHomeCacheBusiness.getInstance().getWebDeviceStatus(deviceId)
                            .compose(activity.applySchedulers())
                            .subscribe(getWebObserver(successCallBackMethod, failCallBackMethod, signCode, deviceId));
                } else if ("/smarthome/api/device/getInfo".equals(url)) {
                    SmartHomeCacheBusiness.getInstance().getWebDeviceInfo(deviceId)
                            .compose(activity.applySchedulers())
                            .subscribe(getWebObserver(successCallBackMethod, failCallBackMethod, signCode, deviceId));
                } else if ("/smarthome/api/devicequery/getGatewayInfo".equals(url)) {
                    //网关
                    SmartHomeCacheBusiness.getInstance().getGateInfoCache(deviceId)
                            .compose(activity.applySchedulers())
                            .subscribe(getWebObserver(successCallBackMethod, failCallBackMethod, signCode, deviceId));
                } else {
                    // Other URLs in LAN mode still go through deviceApi with the signed
                    // parameters.
                    deviceApi.webRequestGet(url, parameter)
                            .compose(activity.applySchedulers())
                            .subscribe(getWebObserver(successCallBackMethod, failCallBackMethod, signCode, deviceId));
                }
            } else {
                //外网直接请求
                deviceApi.webRequestGet(url, parameter)
                        .compose(activity.applySchedulers())
                        .subscribe(getWebObserver(successCallBackMethod, failCallBackMethod, signCode, deviceId));
            }
        } catch (Exception e) {
            // Any failure while building the request, such as a missing deviceId key, reaches the
            // page with the exception message and an empty status code.
            e.printStackTrace();
            if (mView != null) {
                mView.webRequestFail(failCallBackMethod, e.getMessage(), "");
            }
        }
    }

    /**
     * post json请求
     */
    private void webRequestPostJson(MVPBaseActivity activity, JSONObject paramObject, String url, String successCallBackMethod, String failCallBackMethod) {
        // The page's params go out unchanged as the JSON body; only the three stamped keys are
        // signed, and that map is passed separately.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("appUuid", appId);
            map.put("tenantUuid", tenantId);
            map.put("ts", System.currentTimeMillis() + "");
            String[] strings = {"appUuid", "tenantUuid", "ts"};
            Arrays.sort(strings);
            HashMap<String, String> parameter = StringUtil.toEncryption(strings, map);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramObject.toString());
            String signCode = null;
            if (paramObject.has("signCode")) {
                //操作设备才有该字段
                signCode = paramObject.getString("signCode");
            }
            // No deviceId is passed, so the observer's deviceId array is empty; a success callback
            // name that triggers a device cache write would then throw and be reported as a
            // failure.
            deviceApi.webRequestPostJson(url, parameter, requestBody)
                    .compose(activity.applySchedulers())
                    .subscribe(getWebObserver(successCallBackMethod, failCallBackMethod, signCode));
        } catch (Exception e) {
            if (mView != null) {
                mView.webRequestFail(failCallBackMethod, e.getMessage(), "");
            }
        }
    }

    /**
     * post formData请求
     */
    private void webRequestPostForm(MVPBaseActivity activity, JSONObject paramObject, String url, String successCallBackMethod, String failCallBackMethod, long gatewayDeviceId) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("appUuid", appId);
            map.put("tenantUuid", tenantId);
            map.put("ts", System.currentTimeMillis() + "");
            //get参数进行签名
            String[] strings = {"appUuid", "tenantUuid", "ts"};
            Arrays.sort(strings);
            HashMap<String, String> parameter = StringUtil.toEncryption(strings, map);
            //formDate表单 用于向云端请求
            HashMap<String, Object> formMap = new HashMap<>();
            // Unlike GET, values keep their JSON types here, e.g. a number stays an Integer rather
            // than a string.
            Iterator<String> keys = paramObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                formMap.put(key, paramObject.get(key));
            }
            //判断是否是局域网
            if (NetService.currentNetMode == 1) {
                // In LAN mode only the control URL is handled and nothing is sent for any other
                // URL. Here signCode, functionId, value and id are all required, and a missing one
                // throws into the catch below.
                if ("/smarthome/api/device/command/control".equals(url)) {
                    //直接拦截控制设备
                    int functionId = paramObject.getInt("functionId");
                    Object value = paramObject.get("value");
                    String signCode = paramObject.getString("signCode");
                    // value is handed on as text, e.g. 1 becomes "1" and true becomes "true"; the
                    // success callback name goes along, while the fail callback name is not
                    // passed.
                    long deviceId = Long.parseLong(paramObject.getString("id"));
                    //由原生端控制设备
                    DeviceControlBusiness.getInstance().controlDevice(gatewayDeviceId, deviceId, functionId, value.toString(), signCode, successCallBackMethod);
                }
            } else {
                // Remote form requests may omit signCode, unlike the LAN control path.
                String signCode = null;
                if (paramObject.has("signCode")) {
                    signCode = paramObject.getString("signCode");
                }
                //外网直接请求
                deviceApi.webRequestPostForm(url, parameter, formMap)
                        .compose(activity.applySchedulers())
                        .subscribe(getWebObserver(successCallBackMethod, failCallBackMethod, signCode));
            }

        } catch (Exception e) {
            if (mView != null) {
                mView.webRequestFail(failCallBackMethod, e.getMessage(), "");
            }
        }
    }

    /**
     * Same as the JSON POST path but with the PUT verb: the params form the body and only the
     * stamped keys are signed.
     */
    private void webRequestPut(MVPBaseActivity activity, JSONObject paramObject, String url, String successCallBackMethod, String failCallBackMethod) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("appUuid", appId);
            map.put("tenantUuid", tenantId);
            map.put("ts", System.currentTimeMillis() + "");
            //get参数进行签名
            String[] strings = {"appUuid", "tenantUuid", "ts"};
            Arrays.sort(strings);
            HashMap<String, String> parameter = StringUtil.toEncryption(strings, map);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramObject.toString());
            String signCode = null;
            if (paramObject.has("signCode")) {
                //操作设备才有该字段
                signCode = paramObject.getString("signCode");
            }
            deviceApi.webRequestPut(url, parameter, requestBody)
                    .compose(activity.applySchedulers())
                    .subscribe(getWebObserver(successCallBackMethod, failCallBackMethod, signCode));
        } catch (Exception e) {
            if (mView != null) {
                mView.webRequestFail(failCallBackMethod, e.getMessage(), "");
            }
        }
    }

    /**
     * Same shape as the PUT path with the DELETE verb; errors raised before subscribing are only
     * printed, so the page receives no fail callback for them.
     */
    private void webRequestDelete(MVPBaseActivity activity, JSONObject paramObject, String
            url, String successCallBackMethod, String failCallBackMethod) {
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("appUuid", appId);
            map.put("tenantUuid", tenantId);
            map.put("ts", System.currentTimeMillis() + "");
            //get参数进行签名
            String[] strings = {"appUuid", "tenantUuid", "ts"};
            Arrays.sort(strings);
            HashMap<String, String> parameter = StringUtil.toEncryption(strings, map);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramObject.toString());
            String signCode = null;
            if (paramObject.has("signCode")) {
                //操作设备才有该字段
                signCode = paramObject.getString("signCode");
            }
            deviceApi.webRequestDelete(url, parameter, requestBody)
                    .compose(activity.applySchedulers())
                    .subscribe(getWebObserver(successCallBackMethod, failCallBackMethod, signCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the callback shared by every request. deviceId is a varargs holder filled only by the
     * GET path, and success reads it for the two device cache writes. mView is checked on each use
     * because it can be null by the time a response arrives.
     */
    private <T> WebRequestCallBack<T> getWebObserver(String successCallBackMethod, String failCallBackMethod, String signCode, long... deviceId) {
        return new WebRequestCallBack<T>() {
            @Override
            public void success(JsonResult<T> result) {
                try {
                    // Device info and device status results are serialised to JSON and stored
                    // under deviceId[0], which the LAN branches of webRequestGet read back from
                    // the cache.
                    if ("async.deviceInfoCallBack".equals(successCallBackMethod)) {
                        String json = JsonUtil.toJson(result.result);
                        //将获取到的数据存入本地
                        SmartHomeCacheBusiness.getInstance().insertWebDeviceInfoCache(deviceId[0], json);
                    } else if ("async.queryDeviceInfoCallBack".equals(successCallBackMethod)) {
                        String json = JsonUtil.toJson(result.result);
                        //将获取到的数据存入本地
                        SmartHomeCacheBusiness.getInstance().insertWebDeviceStatusCache(deviceId[0], json);
                    } else if ("async.gatewayInfoCallBack".equals(successCallBackMethod)) {
                        JsonUtil.toJson(result.result);
                    } else if ("async.getMonitoringRecordCallBack".equals(successCallBackMethod)) {
                        try {
                            // Adds a videoNum count to each monitoring record from the files
                            // QueryImageUtil finds for its rid, so the count is part of the result
                            // sent below. If the shape differs or a lookup throws, the inner catch
                            // lets the success callback go ahead with whatever records were
                            // already updated.
                            ArrayList<Map> records = (ArrayList<Map>) ((Map) (result.result)).get("records");
                            for (Map record : records) {
                                int videoNum = QueryImageUtil.getInstance().getVideoFromSD(record.get("rid").toString()).size();
                                record.put("videoNum", videoNum);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The page receives JsonResult.toString() as its payload. An exception
                    // anywhere in this method is reported through failCallBackMethod.
                    if (mView != null) {
                        mView.webRequestSuccess(successCallBackMethod, result.toString());
                    }
                } catch (Exception e) {
                    if (mView != null) {
                        mView.webRequestFail(failCallBackMethod, e.getMessage(), "");
                    }
                }
            }

            @Override
            public void fail(String statusCode, String statusMessage){
                // Builds a JSON object with success false and statusCode, plus signCode as result
                // when one was sent, e.g. statusCode "500" and signCode "abc" give success=false,
                // statusCode="500", result="abc". statusCode is also passed to the view on its
                // own.
                try {
                    JSONObject object = new JSONObject();
                    object.put("success", false);
                    object.put("statusCode", statusCode);
                    if (signCode != null) {
                        object.put("result", signCode);
                    }
                    if (mView != null) {
                        mView.webRequestFail(failCallBackMethod, object.toString(), statusCode);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void showCache(T result) {
                // Cache hits get success true and statusCode "200" so the page receives the same
                // fields as a network response.
                try {
                    //这里做了一层透传 只需要返回的结果，这层做了包装
                    JsonResult jsonResult = new JsonResult();
                    jsonResult.success = true;
                    jsonResult.statusCode = "200";
                    jsonResult.result = result;
                    if (mView != null) {
                        mView.webRequestSuccess(successCallBackMethod, jsonResult.toString());
                    }
                } catch (Exception e) {
                }
            }
        };
    }


}
