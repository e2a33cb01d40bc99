/*
 * Requests a verification code by SMS or by email, then checks a code the user entered, and passes
 * each outcome to the view. Every method builds the same signed query parameters from appId,
 * tenantId and the current time. It sends them with a request body through userApi and runs the
 * call on the activity's schedulers. The string token that a code request returns reaches the view
 * through getCodeSuccess, and verifyCode takes such a token as its token argument.
 */
package com.rensanex.smart.smarthome.ui.activity.password.forgot;

import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class ForgotPasswordPresenter extends BasePresenterImpl<ForgotPasswordContract.View> implements ForgotPasswordContract.Presenter {

    @Override
    public void getPhoneCode(MVPBaseActivity context, String phone, String areaCode) {
        // The timestamp changes on every call, so the signed parameters differ between requests
        // even when appId and tenantId stay the same.
        HashMap<String, String> sign = new HashMap<>();

        sign.put("appUuid", appId);
        sign.put("tenantUuid", tenantId);
        sign.put("ts", System.currentTimeMillis() + "");

        String[] signArray = {"appUuid", "tenantUuid", "ts"};

        // Sorting fixes the order of the key names handed to toEncryption; these three names are
        // already alphabetical (appUuid, tenantUuid, ts), so the sort leaves the array unchanged.
        Arrays.sort(signArray);
        HashMap<String, String> param = StringUtil.toEncryption(signArray, sign);

        //验证码接口
        HashMap<String, String> body = new HashMap<>();
        body.put("phoneNumber", phone);
        body.put("areaCode", areaCode);

        userApi.getCode(param, body)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String token) {
                        mView.getCodeSuccess(token);
                    }

                    @Override
                    public void fail(String error, String msg) {
                        // The error argument is not passed on; the view only receives the message
                        // text.
                        mView.getCodeFail(msg);
                    }
                });
    }

    @Override
    public void getEmailCode(MVPBaseActivity context, String email) {

        HashMap<String, String> sign = new HashMap<>();

        sign.put("appUuid", appId);
        sign.put("tenantUuid", tenantId);
        sign.put("ts", System.currentTimeMillis() + "");

        String[] signArray = {"appUuid", "tenantUuid", "ts"};

        Arrays.sort(signArray);
        HashMap<String, String> param = StringUtil.toEncryption(signArray, sign);

        HashMap<String, String> body = new HashMap<>();
        // The email request body carries the address alone, with no area code.
        body.put("email", email);

        userApi.getEmailCode(param, body)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String token) {
                        mView.getCodeSuccess(token);
                    }

                    @Override
                    public void fail(String error, String msg) {
                        mView.getCodeFail(msg);
                    }
                });

    }

    @Override
    public void verifyCode(MVPBaseActivity context, String phone, String areaCode, String token, String code) {

        HashMap<String, String> sign = new HashMap<>();

        sign.put("appUuid", appId);
        sign.put("tenantUuid", tenantId);
        sign.put("ts", System.currentTimeMillis() + "");

        String[] signArray = {"appUuid", "tenantUuid", "ts"};

        Arrays.sort(signArray);
        HashMap<String, String> param = StringUtil.toEncryption(signArray, sign);

        HashMap<String, String> body = new HashMap<>();

        // The same receiver key holds either a phone number or an email address, depending on what
        // the caller passed as phone.
        body.put("receiver", phone);
        if (!phone.contains("@")) {
            body.put("areaCode", areaCode);
        }
        body.put("token", token);
        body.put("code", code);

        userApi.verifyCode(param, body)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean token) {
                        // The server answers with a Boolean telling whether the code matched, and
                        // it is forwarded unchanged to the view.
                        mView.verifyCodeSuccess(token);
                    }

                    @Override
                    public void fail(String error, String msg) {
                        mView.verifyCodeFail(msg);
                    }
                });

    }

}
