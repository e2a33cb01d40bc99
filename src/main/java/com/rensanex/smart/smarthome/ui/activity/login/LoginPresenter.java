/*
 * Signs in users and requests verification codes by sending authenticated requests through the
 * inherited userApi and reporting each outcome to the attached LoginContract.View. Every public
 * method builds the same request header from appId, tenantId and a fresh timestamp, and passes it
 * through StringUtil.toEncryption with the sorted key names. Each method then adds its own body
 * fields, routes the call through the activity's applySchedulers transformer and subscribes with a
 * RequestCallBack. Login results go to loginSuccess or loginFail. Code requests go to
 * getCodeSuccess or getCodeFail.
 */
package com.rensanex.smart.smarthome.ui.activity.login;

import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.SHA256Util;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

/**
 * appId, tenantId, userApi and mView are not declared here, so they come from BasePresenterImpl
 * and must be set before any method runs.
 */
public class LoginPresenter extends BasePresenterImpl<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Logs in by account name and password. The header steps from here to the toEncryption call
     * are repeated in all seven methods, so any change to the header contract must be made in
     * every copy.
     */
    @Override
    public void accountToLogin(String account, String password, MVPBaseActivity mvpBaseActivity) {
        HashMap<String, String> paramsHead = new HashMap<>();
        paramsHead.put("appUuid", appId);
        paramsHead.put("tenantUuid", tenantId);
        // The timestamp is taken on every call, so each request gets its own header values even
        // when the other fields are unchanged.
        paramsHead.put("ts", System.currentTimeMillis() + "");
        // 字典升序排序好的head参数名,用于加密
        String[] keysHead = {"appUuid", "tenantUuid", "ts"};
        // The literal is already in ascending order, because "appUuid" sorts before "tenantUuid"
        // and "tenantUuid" before "ts" ('e' < 's'). This sort changes nothing today, but it keeps
        // the order right if a key is added out of place.
        Arrays.sort(keysHead);
        // The header sent is whatever toEncryption returns, not the map built above, so keys added
        // to paramsHead after this line would bypass that step.
        paramsHead = StringUtil.toEncryption(keysHead, paramsHead);
        HashMap<String, String> paramsBody = new HashMap<>();
        paramsBody.put("account", account);
        // The body carries the result of SHA256Util.shaEnc256, not the password as typed. The
        // server must expect that form.
        paramsBody.put("password", SHA256Util.shaEnc256(password));
        // Every login body is tagged with channel "App". The two code-request methods do not send
        // it.
        paramsBody.put("channel", "App");
        // applySchedulers is applied before subscribe, so the activity decides the threads on
        // which the callbacks below run.
        userApi.login(paramsHead, paramsBody)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<LoginBean>() {
                    @Override
                    public void success(LoginBean result) {
                        mView.loginSuccess(result);
                    }

                    @Override
                    public void fail(String code, String msg) {
                        // The server's error code and message are passed through unchanged, so the
                        // view can tell failure kinds apart.
                        mView.loginFail(code, msg);
                    }
                });
    }

    /**
     * Same flow as accountToLogin, except the identifier goes under "email" and the call is
     * emailLogin.
     */
    @Override
    public void emailToLogin(String email, String password, MVPBaseActivity mvpBaseActivity) {
        HashMap<String, String> paramsHead = new HashMap<>();
        paramsHead.put("appUuid", appId);
        paramsHead.put("tenantUuid", tenantId);
        paramsHead.put("ts", System.currentTimeMillis() + "");
        // 字典升序排序好的head参数名,用于加密
        String[] keysHead = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keysHead);
        paramsHead = StringUtil.toEncryption(keysHead, paramsHead);
        HashMap<String, String> paramsBody = new HashMap<>();
        paramsBody.put("email", email);
        paramsBody.put("password", SHA256Util.shaEnc256(password));
        paramsBody.put("channel", "App");
        userApi.emailLogin(paramsHead, paramsBody)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<LoginBean>() {
                    @Override
                    public void success(LoginBean result) {
                        mView.loginSuccess(result);
                    }

                    @Override
                    public void fail(String code, String msg) {
                        mView.loginFail(code, msg);
                    }
                });
    }

    /**
     * Phone login sends the number and area code as separate fields, so the caller must not merge
     * them into one string.
     */
    @Override
    public void phoneToLogin(String phone, String areaCode, String password, MVPBaseActivity mvpBaseActivity) {
        HashMap<String, String> paramsHead = new HashMap<>();
        paramsHead.put("appUuid", appId);
        paramsHead.put("tenantUuid", tenantId);
        paramsHead.put("ts", System.currentTimeMillis() + "");
        // 字典升序排序好的head参数名,用于加密
        String[] keysHead = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keysHead);
        paramsHead = StringUtil.toEncryption(keysHead, paramsHead);
        HashMap<String, String> paramsBody = new HashMap<>();
        paramsBody.put("phoneNumber", phone);
        paramsBody.put("areaCode", areaCode);
        // The password is handled as in accountToLogin, so all password logins send the same form.
        paramsBody.put("password", SHA256Util.shaEnc256(password));
        paramsBody.put("channel", "App");
        userApi.phoneLogin(paramsHead, paramsBody)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<LoginBean>() {
                    @Override
                    public void success(LoginBean result) {
                        mView.loginSuccess(result);
                    }

                    @Override
                    public void fail(String code, String msg) {
                        mView.loginFail(code, msg);
                    }
                });
    }

    /**
     * Code-based login sends no password. The user-entered code goes under "code", alongside the
     * caller-supplied token.
     */
    @Override
    public void phoneCodeToLogin(String phone, String areaCode, String vCode, String token, MVPBaseActivity mvpBaseActivity) {
        HashMap<String, String> paramsHead = new HashMap<>();
        paramsHead.put("appUuid", appId);
        paramsHead.put("tenantUuid", tenantId);
        paramsHead.put("ts", System.currentTimeMillis() + "");
        // 字典升序排序好的head参数名,用于加密
        String[] keysHead = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keysHead);
        paramsHead = StringUtil.toEncryption(keysHead, paramsHead);
        HashMap<String, String> paramsBody = new HashMap<>();
        paramsBody.put("phoneNumber", phone);
        paramsBody.put("areaCode", areaCode);
        paramsBody.put("code", vCode);
        paramsBody.put("token", token);
        // As with the password logins, the channel tag is added, so this call still identifies
        // itself as coming from the app.
        paramsBody.put("channel", "App");
        userApi.phoneCodeLogin(paramsHead, paramsBody)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<LoginBean>() {
                    @Override
                    public void success(LoginBean result) {
                        mView.loginSuccess(result);
                    }

                    @Override
                    public void fail(String code, String msg) {
                        mView.loginFail(code, msg);
                    }
                });
    }

    /**
     * Email counterpart of phoneCodeToLogin, with no area code and with emailCodeLogin as the
     * endpoint.
     */
    @Override
    public void emailCodeToLogin(String email, String vCode, String token, MVPBaseActivity mvpBaseActivity) {
        HashMap<String, String> paramsHead = new HashMap<>();
        paramsHead.put("appUuid", appId);
        paramsHead.put("tenantUuid", tenantId);
        paramsHead.put("ts", System.currentTimeMillis() + "");
        // 字典升序排序好的head参数名,用于加密
        String[] keysHead = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keysHead);
        paramsHead = StringUtil.toEncryption(keysHead, paramsHead);
        HashMap<String, String> paramsBody = new HashMap<>();
        paramsBody.put("email", email);
        paramsBody.put("code", vCode);
        paramsBody.put("token", token);
        paramsBody.put("channel", "App");
        userApi.emailCodeLogin(paramsHead, paramsBody)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<LoginBean>() {
                    @Override
                    public void success(LoginBean result) {
                        mView.loginSuccess(result);
                    }

                    @Override
                    public void fail(String code, String msg) {
                        mView.loginFail(code, msg);
                    }
                });
    }

    /**
     * Requests a phone verification code. Unlike the login methods, its parameter order starts
     * with the activity.
     */
    @Override
    public void getPhoneCode(MVPBaseActivity mvpBaseActivity, String phoneNumber, String areaCode) {
        HashMap<String, String> paramsHead = new HashMap<>();
        paramsHead.put("appUuid", appId);
        paramsHead.put("tenantUuid", tenantId);
        paramsHead.put("ts", System.currentTimeMillis() + "");
        // 字典升序排序好的head参数名,用于加密
        String[] keysHead = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keysHead);
        paramsHead = StringUtil.toEncryption(keysHead, paramsHead);
        HashMap<String, String> paramsBody = new HashMap<>();
        paramsBody.put("phoneNumber", phoneNumber);
        paramsBody.put("areaCode", areaCode);
        // The result type here is String, not LoginBean, so success hands the raw result string
        // straight to the view.
        userApi.getCode(paramsHead, paramsBody)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        mView.getCodeSuccess(result);
                    }

                    @Override
                    public void fail(String code, String msg) {
                        // Only the message is forwarded, and the error code is dropped, so the
                        // view cannot tell code-request failures apart by code.
                        mView.getCodeFail(msg);
                    }
                });
    }

    /**
     * Email counterpart of getPhoneCode. The body holds only the address.
     */
    @Override
    public void getEmailCode(MVPBaseActivity mvpBaseActivity, String email) {
        HashMap<String, String> paramsHead = new HashMap<>();
        paramsHead.put("appUuid", appId);
        paramsHead.put("tenantUuid", tenantId);
        paramsHead.put("ts", System.currentTimeMillis() + "");
        // 字典升序排序好的head参数名,用于加密
        String[] keysHead = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keysHead);
        paramsHead = StringUtil.toEncryption(keysHead, paramsHead);
        HashMap<String, String> paramsBody = new HashMap<>();
        paramsBody.put("email", email);
        // This call shares getCodeSuccess and getCodeFail with getPhoneCode, so the view cannot
        // tell from the callback which kind of code was requested.
        userApi.getEmailCode(paramsHead, paramsBody)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        mView.getCodeSuccess(result);
                    }

                    @Override
                    public void fail(String code, String msg) {
                        mView.getCodeFail(msg);
                    }
                });
    }
}
