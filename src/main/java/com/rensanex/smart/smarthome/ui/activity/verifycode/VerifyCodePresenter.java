/*
 * Sends account verification requests for the verify-code screen and hands each outcome to the
 * attached view. Every public method follows one sequence. It builds a header map from appId,
 * tenantId and the current time, then passes that map and its sorted key names through
 * StringUtil.toEncryption. It puts the method's form values into a parameter map and calls one
 * endpoint on userApi or deviceApi. The returned stream goes through the calling activity's
 * applySchedulers before subscribing, and the RequestCallBack forwards success to one view method
 * and the error text of a failure to its paired view method.
 */
package com.rensanex.smart.smarthome.ui.activity.verifycode;

import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Implements the contract's presenter as separate code-request, token, disable, recover and verify
 * calls, each reporting back through the inherited mView typed as VerifyCodeContract.View; no
 * state is kept between calls.
 */
public class VerifyCodePresenter extends BasePresenterImpl<VerifyCodeContract.View> implements VerifyCodeContract.Presenter {
    /**
     * Requests a code for a phone number; the number and its area code go as separate form values,
     * and the reply string reaches getCodeSuccess unchanged.
     */
    @Override
    public void getPhoneCode(MVPBaseActivity activity, String phone, String areaCode) {
        // appId and tenantId are read on each call, so the headers carry whatever the base class
        // holds at that moment.
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("appUuid", appId);
        headers.put("tenantUuid", tenantId);
        // The timestamp is milliseconds since the epoch turned into a decimal string, so each
        // request carries a fresh value.
        headers.put("ts", System.currentTimeMillis()+"");
        String headerStrings[] = {"appUuid", "tenantUuid", "ts"};
        // The names are already in ascending order, because appUuid starts with a and tenantUuid
        // sorts before ts since e comes before s, so this sort leaves the array as it is; it would
        // restore alphabetical order if another name were added out of place.
        Arrays.sort(headerStrings);
        // The map returned here, not the raw headers map, is what goes to the endpoint.
        HashMap<String, String> headersMap=StringUtil.toEncryption(headerStrings,headers);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("phoneNumber", phone);
        parameters.put("areaCode", areaCode);
        // applySchedulers comes from the caller's activity, so the threading of the request and of
        // the callbacks below is decided there, not in the presenter.
        userApi.getCode(headersMap,parameters)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String o) {
                        mView.getCodeSuccess(o);
                    }
                    // Only errStr reaches the view; errCode is dropped, so the view cannot tell
                    // failure kinds apart by code.
                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.getCodeFail(errStr);
                    }
                });
    }

    /**
     * Requests a code for an email address, sending only the email, yet reports through the same
     * getCodeSuccess and getCodeFail as getPhoneCode, so the view does not learn which channel
     * answered.
     */
    @Override
    public void getEmailCode(MVPBaseActivity activity, String email) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("appUuid", appId);
        headers.put("tenantUuid", tenantId);
        headers.put("ts", System.currentTimeMillis()+"");
        String headerStrings[] = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(headerStrings);
        HashMap<String, String> headersMap=StringUtil.toEncryption(headerStrings,headers);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("email", email);
        userApi.getEmailCode(headersMap,parameters)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String o) {
                        mView.getCodeSuccess(o);
                    }
                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.getCodeFail(errStr);
                    }
                });
    }

    /**
     * Sends a previously issued token together with the entered code to the phone endpoint; the
     * string reply reaches getTokenSuccess.
     */
    @Override
    public void getPhoneToken(MVPBaseActivity activity, String token, String code) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("appUuid", appId);
        headers.put("tenantUuid", tenantId);
        headers.put("ts", System.currentTimeMillis()+"");
        String headerStrings[] = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(headerStrings);
        HashMap<String, String> headersMap=StringUtil.toEncryption(headerStrings,headers);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("code", code);
        userApi.getPhoneToken(headersMap,parameters)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String o) {
                        mView.getTokenSuccess(o);
                    }
                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.getTokenFail(errStr);
                    }
                });
    }

    /**
     * Same parameters as getPhoneToken but sent to the email endpoint; both report through
     * getTokenSuccess and getTokenFail.
     */
    @Override
    public void getEmailToken(MVPBaseActivity activity, String token, String code) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("appUuid", appId);
        headers.put("tenantUuid", tenantId);
        headers.put("ts", System.currentTimeMillis()+"");
        String headerStrings[] = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(headerStrings);
        HashMap<String, String> headersMap=StringUtil.toEncryption(headerStrings,headers);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("code", code);
        userApi.getEmailToken(headersMap,parameters)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String o) {
                        mView.getTokenSuccess(o);
                    }
                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.getTokenFail(errStr);
                    }
                });
    }

    /**
     * Both disable methods call the same destroyAccount endpoint on deviceApi and differ only in
     * the type value sent.
     */
    @Override
    public void emailToDisableAccount(MVPBaseActivity activity, String token, String code) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("appUuid", appId);
        headers.put("tenantUuid", tenantId);
        headers.put("ts", System.currentTimeMillis()+"");
        String headerStrings[] = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(headerStrings);
        HashMap<String, String> headersMap=StringUtil.toEncryption(headerStrings,headers);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("code", code);
        parameters.put("type", "2");//1手机 2邮箱
        deviceApi.destroyAccount(headersMap,parameters)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean o) {
                        mView.disableSuccess(o);
                    }
                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.disableFail(errStr);
                    }
                });
    }

    /**
     * Phone counterpart of emailToDisableAccount; it sends no phone number, only token, code and
     * type 1.
     */
    @Override
    public void phoneToDisableAccount(MVPBaseActivity activity, String token, String code) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("appUuid", appId);
        headers.put("tenantUuid", tenantId);
        headers.put("ts", System.currentTimeMillis()+"");
        String headerStrings[] = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(headerStrings);
        HashMap<String, String> headersMap=StringUtil.toEncryption(headerStrings,headers);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("token", token);
        parameters.put("code", code);
        parameters.put("type", "1");//1手机 2邮箱
        deviceApi.destroyAccount(headersMap,parameters)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean o) {
                        mView.disableSuccess(o);
                    }
                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.disableFail(errStr);
                    }
                });
    }

    /**
     * Recovery sends the email along with token and code to cancelDestroyAccount, while the
     * disable calls send no address at all.
     */
    @Override
    public void emailToRecoverAccount(MVPBaseActivity activity, String email, String token, String code) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("appUuid", appId);
        headers.put("tenantUuid", tenantId);
        headers.put("ts", System.currentTimeMillis()+"");
        String headerStrings[] = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(headerStrings);
        HashMap<String, String> headersMap=StringUtil.toEncryption(headerStrings,headers);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("email", email);
        parameters.put("token", token);
        parameters.put("code", code);
        parameters.put("type", "2");//1手机 2邮箱
        deviceApi.cancelDestroyAccount(headersMap,parameters)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean o) {
                        mView.recoverSuccess(o);
                    }
                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.recoverFail(errStr);
                    }
                });
    }

    /**
     * Phone recovery adds both phoneNumber and areaCode, so its parameter map holds five entries.
     */
    @Override
    public void phoneToRecoverAccount(MVPBaseActivity activity, String phone, String area, String token, String code) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("appUuid", appId);
        headers.put("tenantUuid", tenantId);
        headers.put("ts", System.currentTimeMillis()+"");
        String headerStrings[] = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(headerStrings);
        HashMap<String, String> headersMap=StringUtil.toEncryption(headerStrings,headers);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("phoneNumber", phone);
        parameters.put("areaCode", area);
        parameters.put("token", token);
        parameters.put("code", code);
        parameters.put("type", "1");//1手机 2邮箱
        deviceApi.cancelDestroyAccount(headersMap,parameters)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean o) {
                        mView.recoverSuccess(o);
                    }
                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.recoverFail(errStr);
                    }
                });
    }

    /**
     * Checks a code against a receiver that may be an email or a phone number, choosing which from
     * the receiver's text.
     */
    @Override
    public void verifyCode(MVPBaseActivity activity, String receiver,String area, String token, String code) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("appUuid", appId);
        headers.put("tenantUuid", tenantId);
        headers.put("ts", System.currentTimeMillis()+"");
        String headerStrings[] = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(headerStrings);
        HashMap<String, String> headersMap=StringUtil.toEncryption(headerStrings,headers);
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("receiver", receiver);
        if(!receiver.contains("@"))
            parameters.put("areaCode", area);
        parameters.put("token", token);
        parameters.put("code", code);
        userApi.verifyCode(headersMap,parameters)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean o) {
                        // As with the disable and recover calls, a false result still goes to
                        // verifyCodeSuccess.
                        mView.verifyCodeSuccess(o);
                    }
                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.verifyCodeFail(errStr);
                    }
                });
    }
}
