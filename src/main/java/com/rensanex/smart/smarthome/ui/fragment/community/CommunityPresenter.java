/*
 * Issues the two community-screen requests through deviceApi and routes each reply to the matching
 * view callback. Both methods build the same parameter set from appId, tenantId and the current
 * time in milliseconds. They pass it, with its keys sorted, through StringUtil.toEncryption and
 * run the call with the activity's applySchedulers transformer. Neither method calls the other;
 * the fragment requests the page only after getHomeRoleSuccess.
 */
package com.rensanex.smart.smarthome.ui.fragment.community;

import com.rensanex.smart.smarthome.bean.CommunityHomePageBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class CommunityPresenter extends BasePresenterImpl<CommunityContract.View> implements CommunityContract.Presenter {

    @Override
    public void getCommunityHomePageInfo(MVPBaseActivity context) {
        //params
        HashMap<String, String> unSignMaps = new HashMap<>();
        unSignMaps.put("appUuid", appId);
        unSignMaps.put("tenantUuid", tenantId);
        // ts is the millisecond clock as a decimal string, so each request carries a new value.
        unSignMaps.put("ts", System.currentTimeMillis() + "");
        // The keys are listed separately so toEncryption receives them in a fixed order;
        // Arrays.sort makes that order alphabetical, here appUuid, tenantUuid, ts.
        String[] unSignMapKeys = new String[3];
        unSignMapKeys[0] = "appUuid";
        unSignMapKeys[1] = "tenantUuid";
        unSignMapKeys[2] = "ts";
        //基础参数数组排序
        Arrays.sort(unSignMapKeys);
        HashMap<String, String> params = StringUtil.toEncryption(unSignMapKeys, unSignMaps);


        deviceApi.getCommunityHomePageInfo(params)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<CommunityHomePageBean>() {
                    @Override
                    public void success(CommunityHomePageBean response) {
                        // Replies are dropped when no view is set.
                        if (mView != null) {
                            mView.getCommunityHomePageInfoSuccess(response);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            // Only the message reaches the view; errCode is not passed on.
                            mView.getCommunityHomePageInfoFail(errStr);
                        }
                    }
                });
    }

    @Override
    public void getHomeRole(MVPBaseActivity context) {
        //params
        HashMap<String, String> unSignMaps = new HashMap<>();
        // Same parameter set and key ordering as getCommunityHomePageInfo, so both requests are
        // built identically apart from the endpoint.
        unSignMaps.put("appUuid", appId);
        unSignMaps.put("tenantUuid", tenantId);
        unSignMaps.put("ts", System.currentTimeMillis() + "");
        String[] unSignMapKeys = new String[3];
        unSignMapKeys[0] = "appUuid";
        unSignMapKeys[1] = "tenantUuid";
        unSignMapKeys[2] = "ts";
        //基础参数数组排序
        Arrays.sort(unSignMapKeys);
        HashMap<String, String> params = StringUtil.toEncryption(unSignMapKeys, unSignMaps);
        deviceApi.getHomeRole(params)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<HomeRoleInfoBean>() {
                    @Override
                    public void success(HomeRoleInfoBean response) {
                        if (mView != null) {

                            mView.getHomeRoleSuccess(response);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            // The fragment relies on this path to stop its refresh spinner,
                            // because a failed role request never leads to a page request.
                            mView.getHomeRoleFail(errStr);
                        }
                    }
                });
    }


}
