/*
 * Loads, saves and deletes do-not-disturb settings through deviceApi and reports each outcome to
 * the attached view. Every method builds the same header map from the inherited appId and tenantId
 * plus a fresh millisecond timestamp, sends one request on the activity's schedulers, and routes
 * success to a view callback. Only the load path reports failure to the view; update and delete
 * show the server's error text as a toast instead.
 */
package com.rensanex.smart.smarthome.ui.fragment.newsSetting.noDistrubSetting;

import com.rensanex.smart.smarthome.bean.GetNewsCenterSettingResult;
import com.rensanex.smart.smarthome.bean.NewsCenterSettingBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Presenter side of NoDisturbSettingContract; appId, tenantId, deviceApi and mView are inherited
 * from BasePresenterImpl.
 */
public class NoDisturbSettingsPresenter extends BasePresenterImpl<NoDisturbSettingContract.View> implements NoDisturbSettingContract.Presenter {
    @Override
    public void getNewsCenterSetting(MVPBaseActivity activity) {

        HashMap<String, String> paramsOne = new HashMap<>();
        paramsOne.put("appUuid", appId);
        paramsOne.put("tenantUuid", tenantId);
        // ts is the current epoch time in milliseconds as a decimal string, so the header values
        // differ on every call.
        paramsOne.put("ts", System.currentTimeMillis() + "");
        String[] arr = new String[]{"appUuid", "tenantUuid", "ts"};
        // Sorting fixes the key order passed to StringUtil.toEncryption; this array is already
        // alphabetical, since "appUuid" < "tenantUuid" < "ts".
        Arrays.sort(arr);
        HashMap<String, String> headerOne = StringUtil.toEncryption(arr, paramsOne);
        deviceApi.getNewsCenterSetting(headerOne)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<GetNewsCenterSettingResult>() {
                    @Override
                    public void success(GetNewsCenterSettingResult baseBean) {
                        // The response arrives asynchronously and mView may have been cleared by
                        // then; a null mView simply drops the result.
                        if (mView != null) {
                            mView.getNewsCenterSettingResult(baseBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getNewsCenterSettingFailed(errStr);
                        }
                    }
                });

    }

    /**
     * Sends the edited bean as the request body; the response content is ignored and the view only
     * hears that the save succeeded.
     */
    @Override
    public void updateNewsCenterSettings(MVPBaseActivity activity, NewsCenterSettingBean bean) {

        HashMap<String, String> paramsOne = new HashMap<>();
        paramsOne.put("appUuid", appId);
        paramsOne.put("tenantUuid", tenantId);
        paramsOne.put("ts", System.currentTimeMillis() + "");
        String[] arr = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(arr);
        HashMap<String, String> headerOne = StringUtil.toEncryption(arr, paramsOne);
        deviceApi.updateNesCenterSetting(headerOne, bean)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<GetNewsCenterSettingResult>() {
                    @Override
                    public void success(GetNewsCenterSettingResult baseBean) {
                        if (mView != null) {
                            mView.updateNewsCenterSettingSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // Failure is not forwarded to the view, so it gets no callback and only a
                        // toast with the server message appears.
                        ToastUtils.show(errStr);
                    }
                });
    }

    /**
     * Deletes one no-disturb entry by its server id; position is never sent and only comes back in
     * deleteDistrubSuccess so the view knows which row to remove.
     */
    @Override
    public void deleteDistrubs(MVPBaseActivity activity, int id, int position) {
        HashMap<String, String> paramsOne = new HashMap<>();
        paramsOne.put("appUuid", appId);
        paramsOne.put("tenantUuid", tenantId);
        paramsOne.put("ts", System.currentTimeMillis() + "");
        // Here the id goes into the parameter map given to toEncryption rather than into a request
        // body.
        paramsOne.put("noDisturbId", id + "");
        String[] arr = new String[]{"appUuid", "tenantUuid", "ts", "noDisturbId"};
        // Sorting moves the extra key, giving appUuid, noDisturbId, tenantUuid, ts.
        Arrays.sort(arr);
        HashMap<String, String> headerOne = StringUtil.toEncryption(arr, paramsOne);
        deviceApi.deleteDisturb(headerOne)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String baseBean) {
                        if (mView != null) {
                            mView.deleteDistrubSuccess(position);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        ToastUtils.show(errStr);
                    }
                });

    }
}
