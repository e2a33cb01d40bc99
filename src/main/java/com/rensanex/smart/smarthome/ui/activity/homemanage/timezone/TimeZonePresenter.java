/*
 * Sends a home update request. The business fields become a JSON body, while the app id, tenant id
 * and timestamp become common parameters passed through StringUtil.toEncryption. The result goes
 * to the attached view on success or failure, and is dropped if the view has been detached.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.timezone;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TimeZonePresenter extends BasePresenterImpl<TimeZoneContract.View> implements TimeZoneContract.Presenter {
    @Override
    public void updateHome(MVPBaseActivity activity, HashMap<String, Object> businessMap) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        // Timestamp in milliseconds as a decimal string, taken fresh for each request.
        hashMap.put("ts", System.currentTimeMillis() + "");

        // The key names are sorted before they go to toEncryption along with the map of their
        // values.
        String[] str = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(str);

        HashMap<String, String> commonParams = StringUtil.toEncryption(str, hashMap);
        String bodyString = new Gson().toJson(businessMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyString);
        // The activity's applySchedulers transformer is applied before subscribing, so the threads
        // the callbacks run on depend on it.
        deviceApi.updateHome(commonParams, body).compose(activity.applySchedulers()).subscribe(new RequestCallBack<Boolean>() {
            @Override
            public void success(Boolean success) {
                if (mView != null) {
                    mView.updateHomeSuccess(success);
                }
            }

            @Override
            public void fail(String code, String erroStr) {
                // Only the error text reaches the view; the code is not passed on.
                if (mView != null) {
                    mView.updateHomeFail(erroStr);
                }
            }
        });
    }
}
