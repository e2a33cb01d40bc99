/*
 * Sends the two invitation requests used by the join screens: getInviteHomeInfo looks up the home
 * behind a code, and joinHome applies to join it. Both sign the inherited appId, tenantId and a
 * timestamp through StringUtil.toEncryption. The lookup adds the code to the signed keys, while
 * the join sends it in a JSON body. Both calling screens issue the lookup before the join, and
 * each result goes to the attached view.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.joinhome;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.MediaType;

public class JoinHomePresenter extends BasePresenterImpl<JoinHomeContract.View> implements JoinHomeContract.Presenter {


    @Override
    public void joinHome(MVPBaseActivity mContext, String code, int inviteType) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("appUuid", appId);

        dataMap.put("tenantUuid", tenantId);
        dataMap.put("ts", System.currentTimeMillis() + "");
        // The code is left out of the signed keys here; it travels only in the body.
        String[] keys = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(keys);
        HashMap<String, String> header = StringUtil.toEncryption(keys, dataMap);
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        // inviteType is turned into a string so params stays a String map: 1 becomes "1", and the
        // body has the fields code and inviteType.
        params.put("inviteType", inviteType + "");

        Gson gson = new Gson();

        String jsonStr = gson.toJson(params);
        //将要传递的JSON字符串转换成 RequestBody格式
        okhttp3.RequestBody RequestBody = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        deviceApi.joinHome(header, RequestBody)
                .compose(mContext.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (mView != null) {
                            // Success always reports true; the response string is not inspected.
                            mView.joinHomeSuccess(true);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (mView != null) {
                            // Only the message is forwarded; the views compare it with a localized
                            // string to choose between a dialog and a toast.
                            mView.joinHomeFail(msg);
                        }
                    }
                });
    }

    @Override
    public void getInviteHomeInfo(MVPBaseActivity mContext, String code) {


        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("appUuid", appId);
        dataMap.put("tenantUuid", tenantId);
        dataMap.put("ts", System.currentTimeMillis() + "");
        dataMap.put("code", code);
        // After sorting, the keys read appUuid, code, tenantUuid, ts; the code is in both the map
        // and the list, so it is part of the header input.
        String[] keys = {"appUuid", "tenantUuid", "ts", "code"};
        Arrays.sort(keys);
        HashMap<String, String> header = StringUtil.toEncryption(keys, dataMap);

        deviceApi.getInviteHomeInfo(header)
                .compose(mContext.applySchedulers())
                .subscribe(new RequestCallBack<HomeInfoBean>() {
                    @Override
                    public void success(HomeInfoBean homeListBean) {
                        if (mView != null) {
                            mView.getInviteHomeInfoSuccess(homeListBean);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (mView != null) {
                            mView.getInviteHomeInfoFail(msg);
                        }
                    }
                });
    }
}
