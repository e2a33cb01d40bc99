/*
 * Fetches call and monitor record details and a device's lock ids from deviceApi, and forwards
 * each reply to the contract's View. Each method builds the same parameter map of app, tenant and
 * millisecond timestamp plus one request field. It passes that map through
 * StringUtil.toEncryption, composes the activity's applySchedulers() and subscribes with a
 * RequestCallBack. appId, tenantId, deviceApi and mView are inherited from BasePresenterImpl, and
 * every callback skips the view when mView is null. Both detail fetches report errors through
 * getRecordDetailFail, while getLockList reports a miss or a failed request as null.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import com.rensanex.smart.smarthome.bean.CallRecordDetailBean;
import com.rensanex.smart.smarthome.bean.MonitorDeviceBean;
import com.rensanex.smart.smarthome.bean.MonitorDeviceResponseBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>描述：呼叫记录详情Presenter</p>
 */
public class CallRecordDetailPresenter extends BasePresenterImpl<CallRecordDetailContract.View> implements CallRecordDetailContract.Presenter {

    @Override
    public void getMonitorRecordDetail(MVPBaseActivity mvpBaseActivity, String uuid) {
        // The map holds four entries, but only appUuid, tenantUuid and ts are named in the key
        // array handed to toEncryption; id is in params only.
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        // ts is the current epoch time in milliseconds as a decimal string, so two calls with the
        // same uuid still produce different maps.
        params.put("ts", System.currentTimeMillis() + "");
        params.put("id", uuid);
        String[] asciiKeyArrays = {"appUuid", "tenantUuid", "ts"};
        // Sorting puts the keys in ASCII order, which they already have: 'a' precedes 't', and
        // "tenantUuid" vs "ts" compares 'e' (101) before 's' (115), so the order stays appUuid,
        // tenantUuid, ts.
        Arrays.sort(asciiKeyArrays);
        HashMap<String, String> httpMap = StringUtil.toEncryption(asciiKeyArrays, params);
        deviceApi.getMonitorRecordDetail(httpMap).compose(mvpBaseActivity.applySchedulers()).subscribe(new RequestCallBack<CallRecordDetailBean>() {
            @Override
            public void success(CallRecordDetailBean callRecordDetailBean) {
                if (mView != null) mView.getMonitorRecordDetailSuccess(callRecordDetailBean);
            }

            @Override
            public void fail(String errorCode, String errorMess) {
                // errorCode is dropped; the view gets only the message text.
                if (mView != null) mView.getRecordDetailFail(errorMess);
            }
        });
    }

    @Override
    public void getCallRecordDetail(MVPBaseActivity mvpBaseActivity, String uuid) {
        // Same request build as getMonitorRecordDetail; only the deviceApi endpoint and the
        // success callback differ.
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        params.put("id", uuid);
        String[] asciiKeyArrays = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(asciiKeyArrays);
        HashMap<String, String> httpMap = StringUtil.toEncryption(asciiKeyArrays, params);
        deviceApi.getCallRecordDetail(httpMap).compose(mvpBaseActivity.applySchedulers()).subscribe(new RequestCallBack<CallRecordDetailBean>() {
            @Override
            public void success(CallRecordDetailBean callRecordDetailBean) {
                if (mView != null) mView.getCallRecordDetailSuccess(callRecordDetailBean);
            }

            @Override
            public void fail(String errorCode, String errorMess) {
                if (mView != null) mView.getRecordDetailFail(errorMess);
            }
        });
    }

    @Override
    public void getLockList(MVPBaseActivity mvpBaseActivity, String deviceId, String deviceNumber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        // The extra field here is deviceId rather than id; deviceNumber is not sent and only
        // filters the reply.
        params.put("deviceId", deviceId);
        String[] asciiKeyArrays = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(asciiKeyArrays);
        HashMap<String, String> httpMap = StringUtil.toEncryption(asciiKeyArrays, params);
        //设备列表接口请求数据
        deviceApi.getMonitorDevices(httpMap)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<MonitorDeviceResponseBean>() {

                    @Override
                    public void success(MonitorDeviceResponseBean monitorDeviceResponseBean) {
                        // The try is required because JSONObject.put declares the checked
                        // JSONException. Any exception inside, including a NullPointerException
                        // from a null deviceNumber, ends the callback with no view call.
                        try {
                            if (mView != null) {
                                if (monitorDeviceResponseBean != null && monitorDeviceResponseBean.getRecords() != null) {
                                    // Scans records in order and stops at the first whose device
                                    // number equals deviceNumber and that has at least one lock; a
                                    // match with an empty lock list is skipped and the scan
                                    // continues.
                                    for (MonitorDeviceBean bean : monitorDeviceResponseBean.getRecords()) {
                                        if (deviceNumber.equals(bean.getDeviceNumber())
                                                && bean.getLocks() != null && bean.getLocks().size() > 0) {
                                            // At most the first two locks are sent, each as a
                                            // lock_id string. For example, locks with ids 7, 9 and
                                            // 12 give [{"lock_id":"7"},{"lock_id":"9"}].
                                            JSONArray jsonArray = new JSONArray();
                                            if (bean.getLocks().size() > 0)
                                                jsonArray.put(new JSONObject().put("lock_id", bean.getLocks().get(0).getId() + ""));
                                            if (bean.getLocks().size() > 1)
                                                jsonArray.put(new JSONObject().put("lock_id", bean.getLocks().get(1).getId() + ""));
                                            mView.getLockListResult(jsonArray);
                                            // Returning here keeps the fall-through null callback
                                            // below from firing after a match.
                                            return;
                                        }
                                    }
                                    // Reached when no record matched with locks; the view gets the
                                    // same null used for an empty reply and for a failed request.
                                    mView.getLockListResult(null);
                                } else {
                                    mView.getLockListResult(null);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMess) {
                        if (mView != null) mView.getLockListResult(null);
                    }
                });
    }
}
