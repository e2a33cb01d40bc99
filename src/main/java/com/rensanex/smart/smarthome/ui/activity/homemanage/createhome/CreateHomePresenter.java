/*
 * Sends the create-home request. URL arguments are built from the app id, tenant id and a
 * timestamp through StringUtil.toEncryption, the form map is serialized to a JSON body, and the
 * call is run through the activity's schedulers. The outcome is sent back to the view if it is
 * still attached.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.createhome;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreateHomePresenter extends BasePresenterImpl<CreateHomeContract.View> implements CreateHomeContract.Presenter {

    @Override
    public void createHome(MVPBaseActivity activity, HashMap<String, Object> map) {
        // The timestamp in milliseconds is a string, so each request gets fresh URL arguments.
        HashMap params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        String randomKey[] = {"appUuid", "tenantUuid", "ts"};
        // The key names are put in lexicographic order before toEncryption uses them; the three
        // names here are already in that order.
        Arrays.sort(randomKey);
        HashMap<String, String> urlArgs = StringUtil.toEncryption(randomKey, params);

        // Gson writes every map entry, including the roomNames list and the integer isDST and
        // zoneId values, into the JSON body.
        String json = new Gson().toJson(map);
        RequestBody bodyJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        deviceApi.addHome(urlArgs, bodyJson)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String resp) {
                        // The response body is ignored, and success is always reported as true;
                        // the mView check drops callbacks after the view has detached.
                        if (mView != null) mView.createHomeSuccess(true);
                    }

                    @Override
                    public void fail(String code, String error) {
                        // Only the error text goes to the view; the code is dropped.
                        if (mView != null) mView.createHomeFail(error);
                    }
                });
    }
}
