/*
 * Sends the settings screen's network requests. Each method puts appId, tenantId and the current
 * millisecond timestamp into a map, sorts the three key names and passes both to
 * StringUtil.toEncryption to build the signed map. The request is then sent through userApi or
 * deviceApi with the activity's applySchedulers. Only logOut passes its outcome to the view,
 * through mView, while unbindAlias and clearHomeInfo do not report back. appId, tenantId, the APIs
 * and mView come from BasePresenterImpl.
 */
package com.rensanex.smart.smarthome.ui.activity.setting;

import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.HashMap;

public class UserSettingPresenter extends BasePresenterImpl<UserSettingContract.View> implements UserSettingContract.Presenter {
    /**
     * 解绑别名
     */
    public void unbindAlias(MVPBaseActivity activity, String alias) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appUuid", appId);
        requestMap.put("tenantUuid", tenantId);
        // The timestamp is the call time in epoch milliseconds, converted to a string.
        requestMap.put("ts", System.currentTimeMillis() + "");
        String[] arrs = {"appUuid", "tenantUuid", "ts"};
        // Sorting fixes the key order handed to toEncryption: "appUuid" comes before "tenantUuid"
        // ('a' before 't'), and "tenantUuid" before "ts" ('e' before 's'), so the array stays as
        // written.
        Arrays.sort(arrs);
        HashMap<String, String> header = StringUtil.toEncryption(arrs, requestMap);

        HashMap<String, String> map = new HashMap<>();
        // The alias goes in the body map, and the signed map is sent separately as headers.
        map.put("alias", alias);
        userApi.unbindAlias(header, map)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {

                    }

                    @Override
                    public void fail(String errCode, String errStr) {

                    }
                });
    }

    public void clearHomeInfo(MVPBaseActivity activity) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appUuid", appId);
        requestMap.put("tenantUuid", tenantId);
        requestMap.put("ts", System.currentTimeMillis() + "");
        String[] arrs = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(arrs);
        HashMap<String, String> header = StringUtil.toEncryption(arrs, requestMap);

        HashMap<String, String> map = new HashMap<>();
        // The current home id is read from Hawk under "now_home_id", and it is null if nothing was
        // stored.
        String home_id = (String) Hawk.get("now_home_id");
        map.put("homeId",home_id);
        deviceApi.clearHomeInfo(header, map)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {

                    }

                    @Override
                    public void fail(String errCode, String errStr) {

                    }
                });
    }

    @Override
    public void logOut(MVPBaseActivity activity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        String[] arrs = {"appUuid", "tenantUuid", "ts"};

        Arrays.sort(arrs);
        // Unlike the other two methods, logout takes the signed map as its only argument and has
        // no separate body map.
        HashMap<String, String> requestMap = StringUtil.toEncryption(arrs, map);
        userApi.logout(requestMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        // The raw success string is passed straight to the view.
                        mView.logOutSuccess(s);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // Only the error text reaches the view, and errCode is not passed on.
                        mView.logOutFail(errStr);
                    }
                });
    }
}
