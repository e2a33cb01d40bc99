/*
 * Turns each authorization action into a request on deviceApi. Every method fills a map with the
 * base presenter's appId and tenantId and a millisecond timestamp, sorts a key list, and passes
 * both to StringUtil.toEncryption. The map that call returns is what gets sent, and the request is
 * subscribed with the activity's schedulers. Results reach mView only while it is non-null, so a
 * detached view receives nothing.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.authorize;

import com.rensanex.smart.smarthome.bean.AuthorizeBean;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AuthorizePresenter extends BasePresenterImpl<AuthorizeContract.View> implements AuthorizeContract.Presenter {

    //获取用户已确认授权第三方列表
    @Override
    public void getAuthorizeList(MVPBaseActivity activity) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        // The timestamp is the current epoch time in milliseconds, written as a decimal string.
        map.put("ts", System.currentTimeMillis() + "");
        // After Arrays.sort the keys are in alphabetical order: appUuid, homeId, tenantUuid, ts.
        String[] keys = {"appUuid", "tenantUuid", "homeId", "ts"};
        Arrays.sort(keys);
        // The value returned by toEncryption replaces the map, so the request carries whatever
        // that call builds from these keys.
        map = StringUtil.toEncryption(keys, map);
        deviceApi.getAuthorizeList(map)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<List<AuthorizeBean>>() {

                    @Override
                    public void success(List<AuthorizeBean> s) {
                        if (mView != null) {
                            mView.getAuthorizeListSuccess(s);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getAuthorizeListFail(errStr);
                        }
                    }
                });
    }

    //获取第三方下已授权家庭列表
    @Override
    public void getAuthorizeHomeList(MVPBaseActivity activity, String clientId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        map.put("clientId", clientId);
        // After sorting the order is appUuid, clientId, homeId, tenantUuid, ts. clientId is both
        // in the map and in the key list.
        String[] keys = {"appUuid", "tenantUuid", "homeId", "ts","clientId"};
        Arrays.sort(keys);
        map = StringUtil.toEncryption(keys, map);
        deviceApi.getAuthorizeHomeList(map)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<List<HomeInfoBean>>() {

                    @Override
                    public void success(List<HomeInfoBean> s) {
                        if (mView != null) {
                            mView.getAuthorizeHomeListSuccess(s);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // Only the error text reaches the view; the error code is dropped.
                        if (mView != null) {
                            mView.getAuthorizeHomeListFail(errStr);
                        }
                    }
                });
    }

    //取消授权
    @Override
    public void cancelAuthorize(MVPBaseActivity activity,String clientId, int homeId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", System.currentTimeMillis() + "");
        // Only the three common keys go through toEncryption. clientId and homeId travel
        // separately in map1.
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        map = StringUtil.toEncryption(keys, map);

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("clientId", clientId);
        // homeId is stored as an Integer, which is why this map holds Object values rather than
        // String.
        map1.put("homeId", homeId);
        deviceApi.cancelAuthorize(map, map1)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {

                    @Override
                    public void success(String s) {
                        // Any successful response counts as revoked; the body string is not
                        // inspected.
                        if (mView != null) {
                            mView.cancelAuthorizeResult(true);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // Every failure, whatever its code, is reported to the view as false.
                        if (mView != null) {
                            mView.cancelAuthorizeResult(false);
                        }
                    }
                });
    }
}
