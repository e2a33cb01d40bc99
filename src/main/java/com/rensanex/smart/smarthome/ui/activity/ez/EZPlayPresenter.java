/*
 * Fetches a device's info for the play screen and hands the result to the attached view.
 * getDeviceInfo builds the request parameters and passes them, with their sorted key names, to
 * StringUtil.toEncryption. It then sends the returned map through deviceApi on the activity's
 * schedulers and calls getDeviceInfoResult only if a view is still attached.
 */
package com.rensanex.smart.smarthome.ui.activity.ez;

import com.rensanex.smart.smarthome.bean.EZDeviceInfoBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class EZPlayPresenter extends BasePresenterImpl<EZPlayContract.View>
        implements EZPlayContract.Presenter {
    @Override
    public void getDeviceInfo(MVPBaseActivity activity, long deviceId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        // ts is the current epoch milliseconds as decimal text, so each call produces a different
        // parameter set.
        params.put("ts", System.currentTimeMillis() + "");
        params.put("deviceId", deviceId + "");
        String[] signParm = new String[]{"appUuid", "tenantUuid", "ts", "deviceId"};
        // Sorting gives appUuid, deviceId, tenantUuid, ts, the order in which toEncryption
        // receives the names.
        Arrays.sort(signParm);
        params = StringUtil.toEncryption(signParm, params);
        deviceApi.queryDeviceInfo(params)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<EZDeviceInfoBean>() {
                    @Override
                    public void success(EZDeviceInfoBean data) {
                        try {
                            // The view can be detached before the response arrives; in that case
                            // this check skips delivery.
                            if (mView != null) {
                                mView.getDeviceInfoResult(data);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void fail(String code, String error) {
                        // failures are ignored
                    }
                });
    }
}
