/*
 * Sends the device-list and lock-open requests and passes their outcomes to the view. Each request
 * puts the app id, tenant id and a millisecond timestamp into a map. It sorts an array of key
 * names and passes both to StringUtil.toEncryption, which returns the header map sent to the
 * device API. Threading comes from the activity's applySchedulers transformer. Every callback
 * checks mView first, so a detached view gets no calls.
 */
package com.rensanex.smart.smarthome.ui.activity.accesscontrol;

import com.rensanex.smart.smarthome.bean.AccessControlResultBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class AccessControlDevicePresenter extends BasePresenterImpl<AccessControlDeviceContract.View> implements AccessControlDeviceContract.Presenter {

    @Override
    public void getAccessControlDevice(MVPBaseActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");

        String[] strings = {"appUuid", "tenantUuid", "ts"};
        // The names are already in alphabetical order, so the sort leaves them unchanged here. It
        // keeps the order right if names are added.
        Arrays.sort(strings);
        HashMap<String, String> header = StringUtil.toEncryption(strings, params);
        deviceApi.getAccessControlDevice(header).compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<AccessControlResultBean>() {
            @Override
            public void success(AccessControlResultBean accessControlResultBean) {
                if (mView != null) {
                    mView.getAccessControlDeviceResult(accessControlResultBean);
                }
            }

            @Override
            public void fail(String errCode, String errStr) {
                if (mView != null) {
                    // Failure is reported as a null result, which the view shows as an empty list
                    // with a key count of 0.
                    mView.getAccessControlDeviceResult(null);
                }
            }
        });
    }

    @Override
    public void communityDeviceKeyOpen(MVPBaseActivity activity, AccessControlResultBean.AccessControlDeviceBean accessControlDeviceBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        params.put("deviceId", String.valueOf(accessControlDeviceBean.getDeviceId()));
        // Only the first lock of the device is opened, and an empty lock list fails here before
        // any request is sent.
        params.put("lockId", String.valueOf(accessControlDeviceBean.getLocks().get(0).getId()));

        // As in the device-list request, only the three common names go into the key array, while
        // deviceId and lockId stay only in params.
        String[] strings = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> header = StringUtil.toEncryption(strings, params);
        deviceApi.communityDeviceKeyOpen(header).compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String type) {
                // The flag is cleared before the view is notified, in both outcomes, so the
                // activity's three-second timer finds it false and shows no second failure toast.
                accessControlDeviceBean.setUnlocking(false);
                if (mView != null) {
                    mView.keyOpenResult(true);
                }
            }

            @Override
            public void fail(String errCode, String errStr) {
                accessControlDeviceBean.setUnlocking(false);
                if (mView != null) {
                    mView.keyOpenResult(false);
                }
            }
        });
    }
}
