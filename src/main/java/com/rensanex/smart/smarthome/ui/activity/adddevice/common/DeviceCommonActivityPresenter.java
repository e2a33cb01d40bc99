/*
 * Both requests build the same parameter map of app id, tenant id and current time in
 * milliseconds, sort the key names and pass them through StringUtil.toEncryption.
 * getDeviceClassType goes through request() together with the stored cache. Both the cached value
 * and the fresh reply go to the view, and a non-null fresh reply is saved as the new cache.
 * deviceCommon sends the flag list, closes the screen on success and shows a toast on failure.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.common;

import com.rensanex.smart.smarthome.bean.DeviceClassTypeResultBean;
import com.rensanex.smart.smarthome.bean.DeviceCommonBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * <p>描述：常用设备设置页面Presenter实现类<p>
 */
public class DeviceCommonActivityPresenter extends BasePresenterImpl<DeviceCommonActivityContract.View> implements DeviceCommonActivityContract.Presenter  {


    /**
     * 获取设备种类类型
     */

    @Override
    public void getDeviceClassType(MVPBaseActivity activity) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        // The timestamp is taken for each call, so two requests never share the same ts value.
        hashMap.put("ts", "" + System.currentTimeMillis());
        String[]                          key                 = new String[]{"appUuid", "tenantUuid", "ts"};
        // Sorting fixes the order of the keys passed to toEncryption. These three names are
        // already alphabetical, so their order stays the same.
        Arrays.sort(key);
        HashMap<String, String> sortedParams = StringUtil.toEncryption(key, hashMap);
        request(SmartHomeCacheBusiness.getInstance().getDeviceClassTypeCache(), deviceApi.getDeviceClassType(sortedParams))
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<DeviceClassTypeResultBean>() {
                    @Override
                    public void success(DeviceClassTypeResultBean deviceClassTypeResultBean) {
                        // Results that arrive while mView is null are dropped, both here and in
                        // the other callbacks.
                        if (mView != null) {
                            if (deviceClassTypeResultBean != null) {
                                //有数据时保存缓存
                                SmartHomeCacheBusiness.getInstance().insertDeviceClassTypeCache(deviceClassTypeResultBean);
                            }
                            mView.getDeviceClassTypeSuccess(deviceClassTypeResultBean);
                        }
                    }

                    @Override
                    public void fail(String code, String errStr) {
                        if (mView != null) {
                            mView.getDeviceClassTypeFail(errStr);
                        }
                    }

                    @Override
                    public void showCache(DeviceClassTypeResultBean t) {
                        if (mView != null) {
                            mView.getDeviceClassTypeSuccess(t);
                        }
                    }
                });
    }

    @Override
    public void deviceCommon(MVPBaseActivity context, List<DeviceCommonBean> deviceCommons) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        hashMap.put("ts", "" + System.currentTimeMillis());
        String[]                          key                 = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(key);
        HashMap<String, String> sortedParams = StringUtil.toEncryption(key, hashMap);
        deviceApi.commonDevices(sortedParams, deviceCommons)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (mView != null) {
                            mView.deviceCommonSuccess();
                        }
                    }

                    @Override
                    public void fail(String code, String errStr) {
                        // Failure only shows a toast and does not check mView, so the screen stays
                        // open for another try.
                        ToastUtils.show(errStr);
                    }
                });
    }
}
