package com.rensanex.smart.smarthome.ui.activity.homemanage.location;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Saves the home's location through deviceApi.updateHome, as HomeLocationOsmdroidPresenter does.
 * A result that arrives when no view is attached is dropped.
 */
public class HomeLocationPresenter extends BasePresenterImpl<HomeLocationContract.View> implements HomeLocationContract.Presenter {

    @Override
    public void updateHome(MVPBaseActivity activity, HashMap<String, Object> businessMap) {
        HashMap<String, String> headMap = new HashMap<>();
        headMap.put("appUuid", appId);
        headMap.put("tenantUuid", tenantId);
        headMap.put("ts", System.currentTimeMillis() + "");
        // The key names are sorted before signing, so their order never depends on how arr is
        // written.
        String[] arr = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(arr);
        HashMap<String, String> reqSignMap = StringUtil.toEncryption(arr, headMap);
        // The business map becomes the JSON body as is; only the header values are signed.
        String str = new Gson().toJson(businessMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
        deviceApi.updateHome(reqSignMap, body)
                .compose(activity.<String>applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        // updateHome answers with a string payload; reaching success means the
                        // home was saved.
                        if (mView != null) {
                            mView.updateHomeSuccess(true);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (mView != null) {
                            mView.updateHomeFail(msg);
                        }
                    }
                });
    }
}
