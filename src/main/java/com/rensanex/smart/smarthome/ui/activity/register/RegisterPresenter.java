/*
 * Requests a verification code by phone or e-mail and then checks it, reporting each outcome to
 * the attached view. Every request builds the same map of appId, tenantId and a millisecond
 * timestamp, which StringUtil.toEncryption turns into the first argument of the userApi call; the
 * request fields go in a second map. The call runs through the activity's schedulers, and the
 * callback passes the result or the error text to mView. appId, tenantId, userApi and mView are
 * not declared here, so they come from BasePresenterImpl.
 */
package com.rensanex.smart.smarthome.ui.activity.register;

import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class RegisterPresenter extends BasePresenterImpl<RegisterContract.View> implements RegisterContract.Presenter {

    @Override
    public void getPhoneCode(MVPBaseActivity activity, String phoneNumber, String areaCode) {

        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        // Current time in milliseconds as a decimal string, so each request carries a new ts.
        map.put("ts", System.currentTimeMillis() + "");
        String[] str = {"appUuid", "tenantUuid", "ts"};
        // Sorting fixes the key order handed to toEncryption whatever the literal order; here it
        // already reads appUuid, tenantUuid, ts, since 'a' comes before 't' and "te" before "ts".
        Arrays.sort(str);
        HashMap<String, String> single = StringUtil.toEncryption(str, map);
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("areaCode", areaCode);

        userApi.getCode(single, params)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        // The response string is handed over as the token that verifyCode needs
                        // later.
                        mView.getCodeSuccess(response);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // Only the error text reaches the view; errCode is dropped.
                        mView.getCodeFail(errStr);
                    }
                });
    }

    @Override
    public void getEmailCode(MVPBaseActivity activity, String email) {

        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] str = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(str);
        HashMap<String, String> single = StringUtil.toEncryption(str, map);
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);

        userApi.getEmailCode(single, params)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        // Uses the same view callbacks as the phone request, so the view cannot
                        // tell the two code requests apart from the callback alone.
                        mView.getCodeSuccess(response);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.getCodeFail(errStr);
                    }
                });
    }

    @Override
    public void verifyCode(MVPBaseActivity activity, String receiver, String areaCode, String token, String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] str = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(str);
        HashMap<String, String> single = StringUtil.toEncryption(str, map);
        HashMap<String, String> params = new HashMap<>();
        params.put("receiver", receiver);
        // Phone receivers need the area code; e-mail receivers don't
        if (!receiver.contains("@")) {
            params.put("areaCode", areaCode);
        }
        params.put("token", token);
        params.put("code", code);

        userApi.verifyCode(single, params)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean response) {
                        // The Boolean is forwarded unchanged, so a false result arrives through
                        // the success path, not through verifyCodeFail.
                        mView.verifyCodeSuccess(response);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.verifyCodeFail(errStr);
                    }
                });
    }
}
