/*
 * Backs the call screen by turning view requests into signed calls on deviceApi and handing
 * results back through the CallingContract view. Five of the six methods build the same query map
 * by hand: appUuid, tenantUuid and the current time as ts, plus a list of names that is sorted and
 * passed with the map to StringUtil.toEncryption. sendMonitoringHeartBeat takes its map from
 * getEncryptionMap instead. Every request is composed with the calling activity's applySchedulers
 * before it is subscribed. Lock lookup, monitoring and main-info results reach mView only while it
 * is non-null, and the two uploads and the heartbeat report nothing back.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.DeviceMainInfoResultBean;
import com.rensanex.smart.smarthome.bean.MonitorDeviceBean;
import com.rensanex.smart.smarthome.bean.MonitorDeviceResponseBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CallingPresenter extends BasePresenterImpl<CallingContract.View> implements CallingContract.Presenter {
    /**
     * Resolves up to two lock ids for the device behind a SIP target and answers through
     * getLockListResult while a view is attached. It answers with nulls when the request fails,
     * when the response or its record list is null, when no record matches, or when reading the
     * records throws.
     */
    @Override
    public void getLockList(MVPBaseActivity activity, String deviceId, String targetId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        long currentTime = System.currentTimeMillis();
        params.put("ts", currentTime + "");
        // deviceId goes into the request map but not into the sorted name list, so only appUuid,
        // tenantUuid and ts are passed as the names to sign.
        params.put("deviceId", deviceId);
        String arr[] = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(arr);
        HashMap<String, String> encryptionMap = StringUtil.toEncryption(arr, params);
        // SIP account is the part before '@'
        String deviceNumber = targetId;
        // targetId must not be null, because contains is called on it directly. A value such as
        // "1001@host" becomes "1001", and one with no '@' is used whole.
        if (deviceNumber.contains("@")) {
            String[] numbers = deviceNumber.split("@");
            deviceNumber = numbers[0];
        }
        // Copied into an effectively final local so the anonymous callback below can read it.
        String finalDeviceNumber = deviceNumber;
        deviceApi.getMonitorDevices(encryptionMap).compose(activity.applySchedulers()).subscribe(new RequestCallBack<MonitorDeviceResponseBean>() {
            @Override
            public void success(MonitorDeviceResponseBean response) {
                try {
                    if (mView != null) {
                        if (response != null && response.getRecords() != null) {
                            String lock1 = null;
                            String lock2 = null;
                            for (MonitorDeviceBean bean : response.getRecords()) {
                                // The device number must equal the SIP account exactly; the first
                                // matching record with locks supplies the lock ids.
                                if (bean.getDeviceNumber() != null && bean.getDeviceNumber().equals(finalDeviceNumber) && bean.getLocks() != null && bean.getLocks().size() > 0) {
                                    // Locks are taken by list position: index 0 fills lock1 and
                                    // index 1 fills lock2. A record with one lock yields (id,
                                    // null), and any locks past the second are ignored.
                                    if (bean.getLocks().size() > 0) {
                                        lock1 = bean.getLocks().get(0).getId() + "";
                                    }
                                    if (bean.getLocks().size() > 1) {
                                        lock2 = bean.getLocks().get(1).getId() + "";
                                    }
                                    // Stops at the first matching record, so later records with
                                    // the same number never override it.
                                    break;
                                }
                            }
                            // Also reached when no record matched, in which case both values are
                            // still null.
                            mView.getLockListResult(lock1, lock2);
                        } else {
                            mView.getLockListResult(null, null);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the records falls back to the same (null, null)
                    // answer as a failed request.
                    mView.getLockListResult(null, null);
                }
            }

            @Override
            public void fail(String errorCode, String message) {
                if (mView != null) {
                    mView.getLockListResult(null, null);
                }
            }
        });
    }

    /**
     * Uploads images for a monitor record as a multipart form: one recordId field, then one
     * "files" part for each listed path that exists on disk.
     */
    @Override
    public void uploadMonitorPic(MVPBaseActivity activity, String recordId, List<String> list) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        long currentTime = System.currentTimeMillis();
        params.put("ts", currentTime + "");
        String arr[] = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(arr);
        HashMap<String, String> encryptionMap = StringUtil.toEncryption(arr, params);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("recordId", recordId);
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                File file = new File(list.get(i));
                // Missing paths are skipped without notice, so a null or empty list, or a list of
                // missing files, still sends a request that carries only recordId.
                if (file.exists()) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                    builder.addFormDataPart("files", file.getName(), fileBody);
                }
            }
        }
        MultipartBody multipartBody = builder.build();
        // Neither the Boolean result nor a failure is passed on to the view.
        deviceApi.uploadMonitorPic(encryptionMap, multipartBody).compose(activity.applySchedulers()).subscribe(new RequestCallBack<Boolean>() {
            @Override
            public void success(Boolean data) {

            }

            @Override
            public void fail(String errorCode, String message) {

            }
        });
    }

    /**
     * Uploads images for a call record with the same multipart layout: one recordId field plus one
     * "files" part per path whose file exists. The response is ignored.
     */
    @Override
    public void uploadCallPic(MVPBaseActivity activity, String recordId, List<String> list) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        long currentTime = System.currentTimeMillis();
        params.put("ts", currentTime + "");
        String arr[] = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(arr);
        HashMap<String, String> encryptionMap = StringUtil.toEncryption(arr, params);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("recordId", recordId);
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                File file = new File(list.get(i));
                if (file.exists()) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                    builder.addFormDataPart("files", file.getName(), fileBody);
                }
            }
        }
        MultipartBody multipartBody = builder.build();
        // Apart from this endpoint, the request is built exactly as in uploadMonitorPic.
        deviceApi.uploadCallPic(encryptionMap, multipartBody).compose(activity.applySchedulers()).subscribe(new RequestCallBack<Boolean>() {
            @Override
            public void success(Boolean data) {

            }

            @Override
            public void fail(String errorCode, String message) {

            }
        });
    }

    /**
     * Asks the server to apply a monitoring action to a device and returns the uuid it hands back.
     */
    @Override
    public void monitoringDevice(MVPBaseActivity activity, String callId, int action, String deviceId, String monitoringDeviceNumber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        long currentTime = System.currentTimeMillis();
        params.put("ts", currentTime + "");
        String arr[] = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(arr);
        HashMap<String, String> encryptionMap = StringUtil.toEncryption(arr, params);
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("deviceId", deviceId);
        map.put("monitoringDeviceNumber", monitoringDeviceNumber);
        // resolutionLevel is always sent as 0, and uuid is added only when a callId is given.
        map.put("resolutionLevel", 0);
        if (callId != null) {
            map.put("uuid", callId);
        }
        deviceApi.monitoringDevice(encryptionMap, map).compose(activity.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String monitoringCallUuid) {
                if (mView != null) {
                    // The returned uuid is paired with the same action that was requested, so the
                    // view knows which request this answer belongs to.
                    mView.monitoringDeviceResult(monitoringCallUuid, action);
                }
            }

            @Override
            public void fail(String errorCode, String message) {
                // A failure only shows the server message as a toast, and the view gets no
                // callback.
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Looks up a device's main info by its intercom account, with the channel fixed to SIP.
     */
    @Override
    public void getDevicesMainInfo(MVPBaseActivity activity, String account) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        long currentTime = System.currentTimeMillis();
        params.put("ts", currentTime + "");
        params.put("intercomAccount", account);
        params.put("intercomChannel", "SIP");
        String arr[] = {"appUuid", "tenantUuid", "ts", "intercomAccount", "intercomChannel"};
        // Sorting gives appUuid, intercomAccount, intercomChannel, tenantUuid, ts, so unlike the
        // other requests the two intercom fields are also in the signing list.
        Arrays.sort(arr);
        HashMap<String, String> encryptionMap = StringUtil.toEncryption(arr, params);
        deviceApi.getDevicesMainInfo(encryptionMap).compose(activity.applySchedulers()).subscribe(new RequestCallBack<DeviceMainInfoResultBean>() {
            @Override
            public void success(DeviceMainInfoResultBean deviceMainInfoResultBean) {
                try {
                    if (mView != null) {
                        mView.devicesMainInfoResult(deviceMainInfoResultBean);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void fail(String errorCode, String message) {

            }
        });
    }

    /**
     * Sends a monitoring_heartbeat device command that names the monitored device number, the user
     * and a 3000 timeout.
     */
    public void sendMonitoringHeartBeat(MVPBaseActivity activity, String deviceId, String deviceNumber, String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("functionId", 69);
        map.put("id", deviceId);
        // time is the epoch time in milliseconds at the moment of sending.
        map.put("time", System.currentTimeMillis());
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("deviceNumber", deviceNumber);
        map2.put("userId", userId);
        map2.put("timeout", 3000);
        // Gson turns the inner map into a JSON string, so value carries text holding deviceNumber,
        // userId and timeout rather than a nested object.
        map.put("value", new Gson().toJson(map2));
        map.put("signCode", "monitoring_heartbeat");
        HashMap<String, String> encryptionMap = getEncryptionMap(null, null);
        deviceApi.sendDeviceCmd(encryptionMap, map).compose(activity.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String response) {

            }

            @Override
            public void fail(String errorCode, String message) {

            }
        });
    }
}
