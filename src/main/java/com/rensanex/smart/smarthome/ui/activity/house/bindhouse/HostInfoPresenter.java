/*
 * Implements the host info presenter with three requests built the same way. App and tenant ids
 * plus a current millisecond timestamp go into a map, which StringUtil.toEncryption processes with
 * the sorted key list before deviceApi sends it. Each response goes to the view's success or fail
 * callback; the error code is dropped and only the message is passed on. getMemberInfo matches
 * BindHousePresenter.getMemberInfo step for step.
 */
package com.rensanex.smart.smarthome.ui.activity.house.bindhouse;

import com.rensanex.smart.smarthome.bean.CommunityResidentInfo;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class HostInfoPresenter extends BasePresenterImpl<HostInfoContract.View> implements HostInfoContract.Presenter {
    @Override
    public void getMemberInfo(MVPBaseActivity activity, long userId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appUuid", appId);
        param.put("tenantUuid", tenantId);
        param.put("ts", System.currentTimeMillis() + "");
        // -1 leaves userId out of the map; any other value, for example 7, is sent as "7".
        if (userId != -1) {
            param.put("userId", userId + "");
        }
        // The key array lists only the three common keys, even when userId is in the map.
        String[] s = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(s);
        HashMap<String, String> stringStringHashMap = StringUtil.toEncryption(s, param);
        deviceApi.getHomeCommunityResidentInfo(stringStringHashMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<CommunityResidentInfo>() {
                    @Override
                    public void success(CommunityResidentInfo bean) {
                        // A null mView means no view is held, so the response is dropped.
                        if (mView != null) {
                            mView.getMemberInfoSuccess(bean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getMemberInfoFail(errStr);
                        }
                    }
                });
    }

    @Override
    public void cancelBindCommunity(MVPBaseActivity activity) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appUuid", appId);
        param.put("tenantUuid", tenantId);
        param.put("ts", System.currentTimeMillis() + "");
        String[] s = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(s);
        HashMap<String, String> stringStringHashMap = StringUtil.toEncryption(s, param);
        // Only the common parameters are sent; nothing in this request names a particular binding.
        deviceApi.cancelBindCommunity(stringStringHashMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        if (mView != null) {
                            mView.cancelBindCommunitySuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            // errCode is dropped; the view gets only the message to show.
                            mView.cancelBindCommunityFail(errStr);
                        }
                    }
                });
    }

    @Override
    public void unBindCommunity(MVPBaseActivity activity) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appUuid", appId);
        param.put("tenantUuid", tenantId);
        param.put("ts", System.currentTimeMillis() + "");
        String[] s = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(s);
        HashMap<String, String> stringStringHashMap = StringUtil.toEncryption(s, param);
        // Built the same way as cancelBindCommunity; only the API call and the view callbacks
        // differ.
        deviceApi.unBindCommunity(stringStringHashMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String response) {
                        if (mView != null) {
                            mView.unBindCommunitySuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.unBindCommunityFail(errStr);
                        }
                    }
                });
    }
}
