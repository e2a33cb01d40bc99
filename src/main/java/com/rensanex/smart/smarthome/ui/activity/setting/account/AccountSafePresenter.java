/*
 * Builds the user-info request for the account-security screen and passes the outcome to the view.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.account;

import com.rensanex.smart.smarthome.bean.UserInfoBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class AccountSafePresenter extends BasePresenterImpl<AccountSafeContract.View> implements AccountSafeContract.Presenter {

    @Override
    public void getUserInfo(MVPBaseActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        // The timestamp is milliseconds since the epoch, written as a decimal string.
        params.put("ts", System.currentTimeMillis() + "");
        // Sorting fixes the key order handed to StringUtil.toEncryption. These three keys already
        // sort as appUuid, tenantUuid, ts, because "te" comes before "ts".
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        HashMap<String, String> map = StringUtil.toEncryption(keys, params);
        // The request runs through the activity's applySchedulers transformer. Success passes the
        // bean to getInfoSuccess, and failure passes only the error text, not the error code, to
        // getInfoFail.
        userApi.getUserInfo(map)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<UserInfoBean>() {
                    @Override
                    public void success(UserInfoBean info) {
                        mView.getInfoSuccess(info);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.getInfoFail(errStr);
                    }
                });
    }
}
