/*
 * Sends a home's new latitude and longitude to the server as a JSON body with signed headers, and
 * reports the outcome to the attached view. StringUtil builds the headers from the app id, tenant
 * id and a millisecond timestamp, and the request runs on the calling activity's schedulers.
 */
package com.rensanex.smart.smarthome.ui.activity.familymanagement;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FamilyManagementPresenter extends BasePresenterImpl<FamilyManagementContract.View>
        implements FamilyManagementContract.Presenter {

    /**
     * 更新家庭
     *
     * @param activity
     * @param homeId
     * @param lat
     * @param lng
     */
    @Override
    public void updateHome(MVPBaseActivity activity, String homeId, String lat, String lng) {
        HashMap<String, String> prevMap = new HashMap<>();
        prevMap.put("appUuid", appId);
        prevMap.put("tenantUuid", tenantId);
        prevMap.put("ts", System.currentTimeMillis() + "");

        // The key names are sorted so StringUtil receives them in a fixed order. Here "appUuid",
        // "tenantUuid", "ts" are already in sorted order, since "te" sorts before "ts".
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        HashMap<String, String> header = StringUtil.toEncryption(keys, prevMap);

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("homeId", homeId);
        paramMap.put("latitude", lat);
        paramMap.put("longitude", lng);
        // All values are strings, so the body looks like
        // {"homeId":"12","latitude":"31.2","longitude":"121.5"}; the key order follows the
        // HashMap.
        String json = new Gson().toJson(paramMap);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        deviceApi.updateHome(header, requestBody).compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String bean) {
                        // The view may have detached before the response arrives; in that case the
                        // result is dropped.
                        if (mView != null) {
                            mView.updateSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String msg) {
                        if (mView != null) {
                            mView.updateFail(msg);
                        }
                    }
                });
    }

}
