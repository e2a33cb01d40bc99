/*
 * Builds and sends the two requests behind the home list screen. Both start from the same three
 * query values: app id, tenant id and the current time in milliseconds. These go with sorted key
 * names to StringUtil.toEncryption, and the map it returns is what deviceApi sends. Responses pass
 * through the activity's schedulers and reach mView only while it is set. Creating a default home
 * also sends a JSON body and is guarded by a flag in the CreateDefaultHomeManager singleton, so a
 * call made while a creation is pending returns at once.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.CreateDefaultHomeManager;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description  home manage list presenter
 */
public class HomeManageListPresenter extends BasePresenterImpl<HomeManageListContract.View> implements HomeManageListContract.Presenter {

    @Override
    public void getHomeList(MVPBaseActivity activity) {
        HashMap<String, String> hashMap = new HashMap<>();
        // appId, tenantId, deviceApi and mView are inherited fields. A new key must be added both
        // to this map and to the keys array.
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        hashMap.put("ts", System.currentTimeMillis() + "");
        String[] keys = new String[]{"appUuid", "tenantUuid", "ts"};
        // signature key sort
        Arrays.sort(keys);
        HashMap<String, String> signatureMap = StringUtil.toEncryption(keys, hashMap);
        deviceApi.queryHomeList(signatureMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<List<HomeInfoBean>>() {
                    @Override
                    public void success(List<HomeInfoBean> homeListBean) {
                        // When mView is null, the result is dropped without notice.
                        if (mView != null) {
                            mView.getHomeListSuccess(homeListBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getHomeListFail(errStr);
                        }
                    }
                });
    }

    @Override
    public void createDefaultHome(MVPBaseActivity activity) {
        // When a creation is pending, this returns without any callback, so the view gets neither
        // success nor failure.
        if (!CreateDefaultHomeManager.getInstance().isCanRequest()) {
            return;
        }
        // The flag is cleared before the request is sent and set again in both success and fail.
        CreateDefaultHomeManager.getInstance().setCanRequest(false);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        hashMap.put("ts", System.currentTimeMillis() + "");

        String[] keys = new String[]{"appUuid", "tenantUuid", "ts"};
        // signature key sort
        Arrays.sort(keys);
        HashMap<String, String> signatureMap = StringUtil.toEncryption(keys, hashMap);

        // The device's default zone id, such as "Europe/Berlin".
        String getTimeZone = TimeZone.getDefault().getID();
        HashMap<String, String> hashMap1 = new HashMap<>();
        hashMap1.put("timeZone", getTimeZone);
        hashMap1.put("homeName", MyApplication.getContext().getString(R.string.my_home));
        Gson gson = new Gson();
        String data = gson.toJson(hashMap1);
        // The body is a JSON object with timeZone and homeName, where homeName is the localized
        // my_home text taken from the application context.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        deviceApi.createDefaultHome(signatureMap, body)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<HomeInfoBean>() {
                    @Override
                    public void success(HomeInfoBean homeListBean) {
                        // The flag is re-enabled before the view is notified, so a later empty
                        // list can start another creation.
                        CreateDefaultHomeManager.getInstance().setCanRequest(true);
                        if (mView != null) {
                            mView.createDefaultHomeSuccess(homeListBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        CreateDefaultHomeManager.getInstance().setCanRequest(true);
                        if (mView != null) {
                            mView.createDefaultHomeFail(errStr);
                        }
                    }
                });
    }
}
