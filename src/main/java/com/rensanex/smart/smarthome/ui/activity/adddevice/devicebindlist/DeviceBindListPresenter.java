/*
 * Builds request parameters for device API calls and passes each outcome to the attached view.
 * Most requests put the app and tenant ids, their own fields and a millisecond timestamp into a
 * map, sort the key names, and hand both to StringUtil.toEncryption to get the map that is sent.
 * bindSubset instead hands parallel key and value arrays to getEncryptionMap. Each call is
 * composed with activity.applySchedulers(), and every callback that reaches the view first checks
 * mView for null, so nothing is delivered once the view is gone.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.devicebindlist;

import com.rensanex.smart.smarthome.bean.AddDeviceListBean;
import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.bean.DeviceBasicBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DeviceBindListPresenter extends BasePresenterImpl<DeviceBindListContract.View> implements DeviceBindListContract.Presenter{

    @Override
    public void getToken(MVPBaseActivity activity) {
        HashMap<String, String> map = new HashMap<>();
        //公共参数
        map.put("appUuid",appId);
        map.put("tenantUuid",tenantId);
        map.put("ts",""+System.currentTimeMillis());

        // The key list is sorted before toEncryption, so the order written here does not matter:
        // it becomes appUuid, tenantUuid, ts.
        String[] needString = {"appUuid","tenantUuid", "ts"};
        Arrays.sort(needString);
        HashMap<String, String> encryption = StringUtil.toEncryption(needString, map);
        deviceApi.generateBindToken(encryption)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        if (mView != null){
                            mView.getTokenResult(s);
                        }
                    }

                    // A failed token request is ignored. mToken then stays empty, and the next
                    // button asks for a token again.
                    @Override
                    public void fail(String errCode, String errStr) {

                    }
                });
    }

    @Override
    public void bindSingleDevice(MVPBaseActivity activity, String deviceIds, String mToken) {
        HashMap<String, String> map = new HashMap<>();
        //公共参数
        map.put("appUuid",appId);
        map.put("tenantUuid",tenantId);
        map.put("deviceIds",deviceIds);
        map.put("token",mToken);
        map.put("ts",""+System.currentTimeMillis());

        // After sorting, the order is appUuid, deviceIds, tenantUuid, token, ts.
        String[] needString = {"appUuid","tenantUuid","deviceIds","token", "ts"};
        Arrays.sort(needString);
        HashMap<String, String> encryption = StringUtil.toEncryption(needString, map);
        deviceApi.bindSingle(encryption)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<List<AddDeviceListBean>>() {
                    @Override
                    public void success(List<AddDeviceListBean> addDeviceListBeanList) {
                        if (mView != null) {
                            // The returned list is discarded; the view is only told that the
                            // request succeeded.
                            mView.getSingleDeviceSuccess("");
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getSingleDeviceFail(errCode,errStr);
                        }
                    }
                });
    }

    @Override
    public void bindSubset(MVPBaseActivity activity, String deviceId, String productClassId, String mSelectDeviceIds, String mToken) {
        // The two arrays are given in matching order. productClassId goes with the key
        // productClass, and mSelectDeviceIds goes with subDeviceIds.
        HashMap<String, String> map = getEncryptionMap(
                new String[]{"deviceId","productClass","subDeviceIds","token"},
                new String[]{deviceId,productClassId,mSelectDeviceIds,mToken});
        deviceApi.bindSubset(map)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        if (mView != null) {
                            mView.bindSubsetSuccess(s);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            // Only errStr is passed on; the error code is dropped.
                            mView.bindSubsetFail(errStr);
                        }
                    }
                });
    }

    @Override
    public void getBindResult(MVPBaseActivity activity, String mToken) {
        HashMap<String, String> map = new HashMap<>();
        //公共参数
        map.put("appUuid",appId);
        map.put("tenantUuid",tenantId);
        map.put("token",mToken);
        map.put("ts",""+System.currentTimeMillis());

        // After sorting, the order is appUuid, tenantUuid, token, ts.
        String[] needString = {"appUuid","tenantUuid", "token", "ts"};
        Arrays.sort(needString);
        HashMap<String, String> encryption = StringUtil.toEncryption(needString, map);
        deviceApi.getBindResult(encryption)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<List<BindDeviceBean>>() {
                    @Override
                    public void success(List<BindDeviceBean> bindDeviceBeanList) {
                        if (mView != null) {
                            mView.bindResult(bindDeviceBeanList);
                        }
                    }

                    // A failed poll makes no view call, so bindResult only ever sees successful
                    // responses.
                    @Override
                    public void fail(String msgCode, String errStr) {

                    }
                });
    }

    @Override
    public void deviceBasicInfo(MVPBaseActivity activity, String s) {
        HashMap<String, String> map = new HashMap<>();
        //公共参数
        map.put("appUuid",appId);
        map.put("tenantUuid",tenantId);
        map.put("deviceIds",s);
        map.put("ts",""+System.currentTimeMillis());
        // After sorting, the order is appUuid, deviceIds, tenantUuid, ts.
        String[] needString = {"appUuid","tenantUuid", "deviceIds", "ts"};
        Arrays.sort(needString);
        HashMap<String, String> encryption = StringUtil.toEncryption(needString, map);

        deviceApi.deviceBasicInfo(encryption)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<List<DeviceBasicBean>>() {
                    @Override
                    public void success(List<DeviceBasicBean> data) {
                        if(mView!=null){
                            mView.deviceBasicInfoResult(data);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // The activity closes itself on this callback, so a failed lookup ends the
                        // screen.
                        if (mView != null) {
                            mView.deviceBasicInfoFail(errStr);
                        }
                    }
                });
    }

}
