/*
 * Sends the two news center settings requests. Both methods build the same common parameters from
 * appId, tenantId and the current time, pass them with their sorted key names through
 * StringUtil.toEncryption, then subscribe to the deviceApi call through the activity's
 * applySchedulers. A result is forwarded to the view only if mView is still set. appId, tenantId,
 * deviceApi and mView are inherited, not declared here.
 */
package com.rensanex.smart.smarthome.ui.activity.newsCenterSetting;

import com.rensanex.smart.smarthome.bean.GetNewsCenterSettingResult;
import com.rensanex.smart.smarthome.bean.NewsCenterSettingBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;

public class NewsCenterSettingPresenter extends BasePresenterImpl<NewsCenterSettingContract.View> implements NewsCenterSettingContract.Presenter {

    @Override
    public void getNewsCenterSetting(MVPBaseActivity mvpBaseActivity) {
        // 生成公共参数
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("appUuid", appId);
        paramMap.put("tenantUuid", tenantId);
        // Milliseconds since the epoch as a decimal string, so each request carries a fresh value.
        paramMap.put("ts", System.currentTimeMillis() + "");

        // 排序后加密公共参数
        String[] sArray = {"appUuid", "tenantUuid", "ts"};
        // Sorting fixes the key order given to toEncryption; these three are already ascending
        // ("appUuid" before "tenantUuid", and "tenantUuid" before "ts" since 'e' precedes 's'), so
        // the order stays as written.
        Arrays.sort(sArray);
        HashMap<String, String> bodyMaps = StringUtil.toEncryption(sArray, paramMap);
        deviceApi.getNewsCenterSetting( bodyMaps).compose(mvpBaseActivity.applySchedulers()).subscribe(new RequestCallBack<GetNewsCenterSettingResult>() {
            @Override
            public void success(GetNewsCenterSettingResult response) {
                // Skips delivery when no view is attached by the time the response arrives.
                if (null != mView) {
                    mView.getNewsCenterSettingResult(response);
                }
            }

            // On failure nothing is shown and the view gets no callback.
            @Override
            public void fail(String errCode, String errStr) {
            }

        });
    }

    @Override
    public void updateNewsCenterSettings(MVPBaseActivity mvpBaseActivity, NewsCenterSettingBean newsCenterSettingBean) {
        // 生成公共参数
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("appUuid", appId);
        paramMap.put("tenantUuid", tenantId);
        paramMap.put("ts", System.currentTimeMillis() + "");

        // 排序后加密公共参数
        String[] sArray1 = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(sArray1);
        HashMap<String, String> bodyMaps = StringUtil.toEncryption(sArray1, paramMap);

        // The bean is sent as given, next to the common parameters; the response body is not read,
        // only its arrival is reported.
        deviceApi.updateNesCenterSetting( bodyMaps, newsCenterSettingBean).compose(mvpBaseActivity.applySchedulers()).subscribe(new RequestCallBack<GetNewsCenterSettingResult>() {
            @Override
            public void success(GetNewsCenterSettingResult response) {
                if (null != mView) {
                    mView.updateNewsCenterSettingSuccess();
                }

            }

            @Override
            public void fail(String errCode, String errStr) {
                // Shows the server's error text as a toast; the view itself is not told of the
                // failure.
                ToastUtils.show(errStr);
            }
        });


    }
}
