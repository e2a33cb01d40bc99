/*
 * Sends the summer-time screen's home update to the server and reports the outcome to the attached
 * view. The business map becomes a JSON body, and a second map built from the app id, tenant id
 * and current time travels with it. The callback passes back success or the error text.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.summertime;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SummerTimePresenter extends BasePresenterImpl<SummerTimeContract.View> implements SummerTimeContract.Presenter {
    @Override
    public void updateHome(MVPBaseActivity activity, HashMap<String, Object> businessMap) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        // The key names are sorted alphabetically before StringUtil.toEncryption processes the
        // map, and its result replaces the map.
        String[] keys = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        map = StringUtil.toEncryption(keys, map);

        Gson gson = new Gson();
        String param = gson.toJson(businessMap);
        // Gson serialises the business map as-is, so its keys and values become the JSON body sent
        // with the update.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);

        // Results arrive through RequestCallBack, and each callback checks mView because the view
        // may have been detached before the response came back.
        deviceApi.updateHome(map, body)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean success) {
                        if (mView != null) {
                            mView.updateHomeSuccess(success);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.updateHomeFail(errStr);
                        }
                    }
                });
    }
}
