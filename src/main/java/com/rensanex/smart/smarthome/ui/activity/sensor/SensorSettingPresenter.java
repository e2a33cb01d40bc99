/*
 * Sends the read and write requests for a room's sensor configuration and passes each outcome to
 * the attached view. Both methods build the same parameters from appId, tenantId and the current
 * time. They hand those parameters, with a sorted key array, to StringUtil.toEncryption, then
 * subscribe on deviceApi through the activity's applySchedulers. Every callback checks mView
 * first, so a response that arrives while no view is attached is dropped.
 */
package com.rensanex.smart.smarthome.ui.activity.sensor;

import android.text.TextUtils;

import com.rensanex.smart.smarthome.bean.SensorConfigBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SensorSettingPresenter extends BasePresenterImpl<SensorSettingContract.View> implements SensorSettingContract.Presenter {


    @Override
    public void getSensorConfig(MVPBaseActivity context, String roomId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        // A null, empty or "0" room id is left out of the parameters altogether.
        if (!TextUtils.isEmpty(roomId) && !"0".equals(roomId)) {
            params.put("roomId", roomId + "");
        }

        // Only these three keys are listed, so roomId never appears in the key array given to
        // toEncryption. The literal order is already alphabetical, so the sort leaves it
        // unchanged.
        String[] paramKeyArray = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(paramKeyArray);

        HashMap<String, String> parames = StringUtil.toEncryption(paramKeyArray, params);
        deviceApi.getSensorConfig(parames).compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<SensorConfigBean>>() {
                    @Override
                    public void success(List<SensorConfigBean> response) {
                        if (null != mView) {
                            mView.getSensorConfigSuccess(response);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (null != mView) {
                            mView.getSensorConfigFail(errStr);
                        }
                    }
                });
    }

    @Override
    public void setSensorConfig(MVPBaseActivity context, long deviceId, String roomId, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");

        String[] paramKeyArray = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(paramKeyArray);
        HashMap<String, String> parames = StringUtil.toEncryption(paramKeyArray, params);

        // Device id, room id and type travel in a separate query map, outside the parameters
        // passed through toEncryption; the same empty-or-"0" room rule applies here.
        HashMap<String, Object> query = new HashMap<>();
        query.put("deviceId", deviceId);
        if (!TextUtils.isEmpty(roomId) && !"0".equals(roomId)) {
            query.put("roomId", roomId);
        }
        query.put("type", type);

        deviceApi.setSensorConfig(parames, query).compose(context.applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean response) {
                        if (mView != null) {
                            mView.setSensorConfigResult(true,"");
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.setSensorConfigResult(false,errStr);
                        }
                    }
                });
    }
}
