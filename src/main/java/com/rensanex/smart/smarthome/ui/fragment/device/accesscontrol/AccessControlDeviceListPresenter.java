/*
 * Sends the device-list, key-open and device-sort requests for the access-control list and turns
 * each reply into a view callback. Every request starts from the same appUuid, tenantUuid and
 * current-millisecond ts parameters. It passes them, with the sorted names of those three keys, to
 * StringUtil.toEncryption, and sends the resulting map through deviceApi using the activity's
 * schedulers. Callbacks are skipped when no view is attached (mView null).
 */
package com.rensanex.smart.smarthome.ui.fragment.device.accesscontrol;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.AccessControlResultBean;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AccessControlDeviceListPresenter extends BasePresenterImpl<AccessControlDeviceListContract.View> implements AccessControlDeviceListContract.Presenter {

    /**
     * Reports a failure as a null result, so the view handles both outcomes on one path that stops
     * the refresh and sets the key count.
     */
    @Override
    public void getAccessControlDevice(MVPBaseActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        // Only the three shared names go into the key array. Sorted alphabetically they are
        // appUuid, tenantUuid, ts, which is already their order. Extra entries such as deviceId
        // travel in the map but are not in this key list.
        String[] keyAry = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keyAry);
        HashMap<String, String> requestMap = StringUtil.toEncryption(keyAry, params);
        deviceApi.getAccessControlDevice(requestMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<AccessControlResultBean>() {
                    @Override
                    public void success(AccessControlResultBean response) {
                        if (mView != null) {
                            mView.getAccessControlDeviceResult(response);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getAccessControlDeviceResult(null);
                        }
                    }
                });
    }

    /**
     * Adds deviceId and the first lock's id to the shared parameters, so the device must have at
     * least one lock. On both outcomes, the unlocking flag is cleared on the same bean before the
     * view callback. This is the flag the fragment's three-second timeout checks, so a reply that
     * arrives first prevents the timeout's failure toast.
     */
    @Override
    public void communityDeviceKeyOpen(MVPBaseActivity activity, AccessControlResultBean.AccessControlDeviceBean accessControlDeviceBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        params.put("deviceId", String.valueOf(accessControlDeviceBean.getDeviceId()));
        // Only the first entry of the lock list is used to open the door.
        params.put("lockId", String.valueOf(accessControlDeviceBean.getLocks().get(0).getId()));
        String[] keyAry = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keyAry);
        HashMap<String, String> requestMap = StringUtil.toEncryption(keyAry, params);
        deviceApi.communityDeviceKeyOpen(requestMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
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

    /**
     * Sends the sort settings as a JSON body alongside the shared parameter map. On failure, the
     * server's error text is passed to deviceSortFail.
     */
    @Override
    public void deviceSort(MVPBaseActivity activity, DeviceCustomParamBean deviceCustomParamBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        String[] keyAry = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keyAry);
        HashMap<String, String> requestMap = StringUtil.toEncryption(keyAry, params);
        Gson gson = new Gson();
        // Gson serializes the bean's fields into the request body, so renaming those fields
        // changes the JSON the server receives.
        String json = gson.toJson(deviceCustomParamBean);
        // Uses okhttp3's create(MediaType, String), which marks the body as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        deviceApi.deviceSort(requestMap, body)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void success(Object response) {
                        if (mView != null) {
                            mView.deviceSortSuccess(true);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.deviceSortFail(errStr);
                        }
                    }
                });
    }
}
