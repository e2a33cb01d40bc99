/*
 * Sends the fast-display load and save requests through deviceApi and reports outcomes to the
 * view. Each call builds a header map from the app id, the tenant id and the current millisecond
 * timestamp. It passes that map, with the sorted key names, to StringUtil.toEncryption and sends
 * the returned map as headers. Replies run through the activity's applySchedulers and are dropped
 * when mView is null.
 */
package com.rensanex.smart.smarthome.ui.activity.fastdisplay;

import com.rensanex.smart.smarthome.bean.FastDisplayConfigBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FastDisplaySettingPresenter extends BasePresenterImpl<FastDisplaySettingContract.View>
        implements FastDisplaySettingContract.Presenter {
    @Override
    public void getFastDisplayConfig(MVPBaseActivity activity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        // Sorting gives toEncryption the key names in a fixed order; this literal is already in
        // that order.
        String[] strings = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> headers = StringUtil.toEncryption(strings, map);
        deviceApi.getFastDisplayConfig(headers)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<List<FastDisplayConfigBean>>() {
                    @Override
                    public void success(List<FastDisplayConfigBean> response) {
                        if (mView != null) {
                            mView.getFastDisplayConfigResult(response);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // A load failure is passed on as null, which the view turns into the
                        // weather-only list.
                        if (mView != null) {
                            mView.getFastDisplayConfigResult(null);
                        }
                    }
                });

    }

    @Override
    public void setFastDisplayConfig(MVPBaseActivity activity, List<Map<String, Object>> map) {
        HashMap<String, String> header = new HashMap<>();
        header.put("appUuid", appId);
        header.put("tenantUuid", tenantId);
        header.put("ts", System.currentTimeMillis() + "");
        String[] strings = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> headers = StringUtil.toEncryption(strings, header);
        // The selected rows travel in the body under configList.
        HashMap<String, Object> body = new HashMap<>();
        body.put("configList", map);
        deviceApi.setFastDisplayConfig(headers, body)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<Boolean>() {
                    @Override
                    public void success(Boolean response) {
                        // The Boolean in the reply is not inspected; any successful response is
                        // reported as success with an empty message.
                        if (mView != null) {
                            mView.setFastDisplayConfigResult(true, "");
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            // The server's error text is passed on, and the view shows it as a
                            // toast.
                            mView.setFastDisplayConfigResult(false, errStr);
                        }
                    }
                });
    }
}
