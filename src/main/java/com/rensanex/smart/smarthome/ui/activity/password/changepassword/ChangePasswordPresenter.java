/*
 * Sends the new-password requests for phone and email accounts. Each method builds the common
 * parameters appUuid, tenantUuid and a millisecond timestamp, passes them with their sorted key
 * names to StringUtil.toEncryption, then builds a request map whose newPassword is the SHA256Util
 * hash. It subscribes to the userApi call through the activity's applySchedulers and reports
 * registerSuccess with the server's Boolean or registerFail with the error code.
 */
package com.rensanex.smart.smarthome.ui.activity.password.changepassword;

import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.SHA256Util;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class ChangePasswordPresenter extends BasePresenterImpl<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {
    @Override
    public void phoneRegister(MVPBaseActivity mvpBaseActivity, String phone, String areaCode, String token,String vCode,  String password) {
        // 生成公共参数
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("appUuid", appId);
        paramMap.put("tenantUuid", tenantId);
        paramMap.put("ts", System.currentTimeMillis() + "");

        // 排序后加密公共参数
        String[] sArray = {"appUuid", "tenantUuid", "ts"};
        // The three keys are already in ascending order, so sorting leaves them as written before
        // they go to toEncryption.
        Arrays.sort(sArray);

        HashMap<String, String> bodyMaps = StringUtil.toEncryption(sArray, paramMap);

        // 生成请求参数
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("phoneNumber", phone);
        requestMap.put("code", vCode);
        requestMap.put("areaCode", areaCode);
        // The plain password is never put in the map; only its shaEnc256 hash is sent.
        requestMap.put("newPassword", SHA256Util.shaEnc256(password));
        requestMap.put("token", token);
        userApi.phoneChangePassword(bodyMaps, requestMap).compose(mvpBaseActivity.applySchedulers()).subscribe(new RequestCallBack<Boolean>() {
            @Override
            public void success(Boolean response) {
                // The Boolean is passed on as returned; this method does not inspect it.
                mView.registerSuccess(response);
            }

            @Override
            public void fail(String errCode, String errStr) {
                // Only the error code reaches the view; errStr is not passed on.
                mView.registerFail(errCode);
            }
        });


    }

    @Override
    public void emailRegister(MVPBaseActivity mvpBaseActivity, String phone,  String token, String vCode,  String password) {
        // 生成公共参数
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("appUuid", appId);
        paramMap.put("tenantUuid", tenantId);
        paramMap.put("ts", System.currentTimeMillis() + "");

        // 排序后加密公共参数
        String[] sArray = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(sArray);

        HashMap<String, String> bodyMaps = StringUtil.toEncryption(sArray, paramMap);

        // 生成请求参数
        HashMap<String, String> requestMap = new HashMap<>();
        // The argument named phone is sent as the email, and unlike the phone request no areaCode
        // is included.
        requestMap.put("email", phone);
        requestMap.put("code", vCode);
        requestMap.put("newPassword", SHA256Util.shaEnc256(password));
        requestMap.put("token", token);
        userApi.emailChangePassword( bodyMaps, requestMap).compose(mvpBaseActivity.applySchedulers()).subscribe(new RequestCallBack<Boolean>() {
            @Override
            public void success(Boolean response) {
                // Same callbacks as the phone request, so the activity handles both account types
                // through registerSuccess and registerFail.
                mView.registerSuccess(response);
            }

            @Override
            public void fail(String errCode, String errStr) {
                mView.registerFail(errCode);
            }
        });
    }
}
