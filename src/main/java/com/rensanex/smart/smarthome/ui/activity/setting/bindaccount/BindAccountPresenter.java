/*
 * Sends the account-binding requests behind the bind-account screen: asking for a verification
 * code by phone or email, binding a phone or email with a change token, and binding one without
 * it. Each method builds the same headers from the inherited appId and tenantId plus a current
 * timestamp, and passes them through StringUtil.toEncryption. It then adds its own body fields,
 * runs the userApi call through the activity's schedulers and reports the outcome to the attached
 * view mView. In every failure callback only errStr reaches the view; errCode is dropped.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.bindaccount;

import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class BindAccountPresenter extends BasePresenterImpl<BindAccountContract.View> implements BindAccountContract.Presenter {
    /**
     * Asks the server to send a code to phoneNumber under areaCode and hands the raw response
     * string to getCodeSuccess. Both code requests share getCodeSuccess and getCodeFail, so the
     * view cannot tell from the callback which channel answered.
     */
    @Override
    public void getPhoneCodeToken(MVPBaseActivity activity, String phoneNumber, String areaCode) {
        HashMap<String, String> header = new HashMap<>();

        header.put("appUuid", appId);
        header.put("tenantUuid", tenantId);
        // The timestamp is taken fresh on each call, so a header map built here cannot be kept for
        // later requests. It is stored as a decimal string because the map holds only strings.
        header.put("ts", System.currentTimeMillis() + "");
        String[] array = {"appUuid", "tenantUuid", "ts"};
        // Sorting fixes the key order handed to toEncryption. The three literals are already
        // ascending ("appUuid" < "tenantUuid" < "ts"), so this only changes anything if keys are
        // added or renamed.
        Arrays.sort(array);
        // toEncryption receives the sorted key names and the raw values, and the map it returns,
        // not header, is what goes out with the request.
        HashMap<String, String> headerMap = StringUtil.toEncryption(array, header);

        HashMap<String, String> params=new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("areaCode", areaCode);
        // The activity's transformer is applied before subscribing, so changing that transformer
        // changes where success and fail below are delivered.
        userApi.getCode(headerMap, params)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        mView.getCodeSuccess(response);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.getCodeFail(errStr);
                    }
                });
    }

    /**
     * Same header and callback flow as getPhoneCodeToken, but the body carries only the email
     * address.
     */
    @Override
    public void getEmailCodeToken(MVPBaseActivity activity, String email) {
        HashMap<String, String> header = new HashMap<>();

        header.put("appUuid", appId);
        header.put("tenantUuid", tenantId);
        header.put("ts", System.currentTimeMillis() + "");
        String[] array = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(array);
        HashMap<String, String> headerMap = StringUtil.toEncryption(array, header);

        HashMap<String, String> params=new HashMap<>();
        params.put("email", email);
        userApi.getEmailCode(headerMap, params)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        mView.getCodeSuccess(response);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.getCodeFail(errStr);
                    }
                });
    }

    /**
     * Binds a new phone in a change flow. The body carries the phone, the area code, the received
     * code and two tokens: the token argument is sent under the "changeToken" key and the
     * changeToken argument under "token". Success goes to bindSuccess, failure to bindFail.
     */
    @Override
    public void bindPhone(MVPBaseActivity activity, String phoneNumber, String areaCode, String token, String code, String changeToken) {
        HashMap<String, String> header = new HashMap<>();

        header.put("appUuid", appId);
        header.put("tenantUuid", tenantId);
        header.put("ts", System.currentTimeMillis() + "");
        String[] array = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(array);
        HashMap<String, String> headerMap = StringUtil.toEncryption(array, header);

        HashMap<String, String> params=new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("areaCode", areaCode);
        params.put("changeToken", token);
        params.put("code", code);
        params.put("token", changeToken);
        userApi.bindPhone(headerMap, params)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        mView.bindSuccess(response);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.bindFail(errStr);
                    }
                });
    }

    /**
     * Email counterpart of bindPhone, with the same argument-to-key mapping for the two tokens and
     * the same bindSuccess and bindFail callbacks.
     */
    @Override
    public void bindEmail(MVPBaseActivity activity, String email, String token, String code, String changeToken) {
        HashMap<String, String> header = new HashMap<>();

        header.put("appUuid", appId);
        header.put("tenantUuid", tenantId);
        header.put("ts", System.currentTimeMillis() + "");
        String[] array = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(array);
        HashMap<String, String> headerMap = StringUtil.toEncryption(array, header);

        HashMap<String, String> params=new HashMap<>();
        params.put("email", email);
        params.put("changeToken", token);
        params.put("code", code);
        params.put("token", changeToken);
        userApi.bindEmail(headerMap, params)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        mView.bindSuccess(response);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.bindFail(errStr);
                    }
                });
    }

    /**
     * Binds a phone without a change token: only phone, area code, code and token are sent.
     * Success goes to onlyBindSuccess, while failure still uses bindFail, which it shares with the
     * change flows.
     */
    @Override
    public void onlyBindPhone(MVPBaseActivity activity, String phoneNumber, String areaCode, String token, String code) {
        HashMap<String, String> header = new HashMap<>();

        header.put("appUuid", appId);
        header.put("tenantUuid", tenantId);
        header.put("ts", System.currentTimeMillis() + "");
        String[] array = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(array);
        HashMap<String, String> headerMap = StringUtil.toEncryption(array, header);

        HashMap<String, String> params=new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("areaCode", areaCode);
        params.put("code", code);
        params.put("token", token);
        userApi.onlyBindPhone(headerMap, params)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        mView.onlyBindSuccess(response);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.bindFail(errStr);
                    }
                });
    }

    /**
     * Email counterpart of onlyBindPhone; reports through onlyBindSuccess and bindFail.
     */
    @Override
    public void onlyBindEmail(MVPBaseActivity activity, String email, String token, String code) {
        HashMap<String, String> header = new HashMap<>();

        header.put("appUuid", appId);
        header.put("tenantUuid", tenantId);
        header.put("ts", System.currentTimeMillis() + "");
        String[] array = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(array);
        HashMap<String, String> headerMap = StringUtil.toEncryption(array, header);

        HashMap<String, String> params=new HashMap<>();
        params.put("email", email);
        params.put("code", code);
        params.put("token", token);
        userApi.onlyBindEmail(headerMap, params)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        mView.onlyBindSuccess(response);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        mView.bindFail(errStr);
                    }
                });
    }
}
