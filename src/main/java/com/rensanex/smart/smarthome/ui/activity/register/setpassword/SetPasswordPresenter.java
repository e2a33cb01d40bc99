/*
 * Sends registration requests for the set-password screen and reports the outcome to the view.
 * Each method builds a signing map from the inherited app and tenant ids and a millisecond
 * timestamp. It then builds a parameter map with the account, code, token and SHA-256-hashed
 * password, and calls the matching userApi endpoint through the activity's schedulers. Success or
 * the error text is forwarded to mView.
 */
package com.rensanex.smart.smarthome.ui.activity.register.setpassword;

import com.rensanex.smart.smarthome.bean.RegisterResultBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.SHA256Util;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class SetPasswordPresenter extends BasePresenterImpl<SetPasswordContract.View> implements SetPasswordContract.Presenter {
    @Override
    public void phoneRegister(MVPBaseActivity mvpBaseActivity, String phone, String areaCode, String token, String code, String mPassword) {
        String appId = this.appId;
        String tenantId = this.tenantId;
        HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("appUuid", appId);
        baseMap.put("tenantUuid", tenantId);
        // Time in milliseconds since the epoch, as a decimal string.
        baseMap.put("ts", "" + System.currentTimeMillis());
        // Keys are sorted before signing so StringUtil.toEncryption sees them in a fixed order.
        // This literal is already ascending (appUuid, tenantUuid, ts), so the sort leaves it
        // unchanged.
        String[] key = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(key);
        HashMap<String, String> sign = StringUtil.toEncryption(key, baseMap);

        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("code", code);
        params.put("areaCode", areaCode);
        // The hash, not the typed text, is sent as the password.
        params.put("password", SHA256Util.shaEnc256(mPassword));
        params.put("token", token);

        // The activity's transformer sets the threads for the request, and the result reaches the
        // view through registerSuccess or registerFail.
        userApi.phoneRegister(sign, params)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<RegisterResultBean>() {
                    @Override
                    public void success(RegisterResultBean response) {
                        mView.registerSuccess(response);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // Only the error text reaches the view; errCode is not passed on.
                        mView.registerFail(errStr);
                    }
                });
    }

    @Override
    public void emailRegister(MVPBaseActivity mvpBaseActivity, String email, String token, String code, String mPassword) {
        String appId = this.appId;
        String tenantId = this.tenantId;
        HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("appUuid", appId);
        baseMap.put("tenantUuid", tenantId);
        baseMap.put("ts", "" + System.currentTimeMillis());
        String[] key = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(key);
        HashMap<String, String> sign = StringUtil.toEncryption(key, baseMap);

        // Signed the same way as phoneRegister; the body carries the email instead of the phone
        // number and area code.
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        params.put("password", SHA256Util.shaEnc256(mPassword));
        params.put("token", token);

        userApi.emailRegister(sign, params)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<RegisterResultBean>() {
                    @Override
                    public void success(RegisterResultBean response) {
                        mView.registerSuccess(response);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.registerFail(errStr);
                    }
                });
    }
}
