/*
 * Fetches and saves push-type settings for the View. Both methods build the same three request
 * parameters: an app id, a tenant id and the current timestamp. They pass these with the sorted
 * key list to StringUtil.toEncryption, call deviceApi, and route the reply back to mView through a
 * RequestCallBack. The host activity supplies the schedulers each request runs on.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.pushTypeSetting;

import com.rensanex.smart.smarthome.bean.PushTypeSettingBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PushTypeSettingPresenter extends BasePresenterImpl<PushTypeSettingContract.View> implements PushTypeSettingContract.Presenter {


    @Override
    public void getPushTypeSetting(MVPBaseActivity activity) {
        HashMap map = new HashMap();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        // The timestamp is taken fresh on each call, as milliseconds turned into a string, so two
        // requests made a moment apart carry different values.
        map.put("ts", System.currentTimeMillis() + "");
        // Keys are sorted before the request parameters are signed
        String[] strs = {"appUuid", "tenantUuid", "ts"};
        // The three keys are already in ascending order, so sorting leaves them as appUuid,
        // tenantUuid, ts. The sort only changes the order if keys are added.
        Arrays.sort(strs);
        HashMap<String, String> encryptionMap = StringUtil.toEncryption(strs, map);

        deviceApi.getPushTypeSetting(encryptionMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<List<PushTypeSettingBean>>() {
                    @Override
                    public void success(List<PushTypeSettingBean> pushTypeSettingBeans) {
                        // Callbacks fire only while mView is non-null, so a reply that arrives
                        // after the view is gone is dropped.
                        if (mView != null) {
                            mView.getPushTypeSettingSuccess(pushTypeSettingBeans);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getPushTypeSettingFailed(errStr);
                        }
                    }
                });
    }

    @Override
    public void pushTypeSetting(MVPBaseActivity activity, List<PushTypeSettingBean> pushTypeSettingBeans) {
        HashMap map = new HashMap();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] strs = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strs);
        HashMap<String, String> encryptionMap = StringUtil.toEncryption(strs, map);

        deviceApi.pushTypeSetting(encryptionMap,pushTypeSettingBeans)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        if (mView != null) {
                            // The reply body is not used. Success is signalled with an empty
                            // message, which the fragment does not read on the success path.
                            mView.pushTypeSettingResult(true,"");
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.pushTypeSettingResult(false,errStr);
                        }
                    }
                });
    }
}
