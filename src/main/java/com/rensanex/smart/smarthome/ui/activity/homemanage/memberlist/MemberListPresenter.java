/*
 * Sends home-membership requests for the member list screen and hands each reply to the attached
 * view. Every method builds a query map of appUuid, tenantUuid and a millisecond timestamp, adding
 * homeId where needed. It sorts the key names, runs them through StringUtil.toEncryption and calls
 * one deviceApi endpoint through the activity's applySchedulers transformer. Replies come back on
 * a RequestCallBack whose success and fail hooks forward to paired view methods, such as
 * getHomeMemberListSuccess and getHomeMemberListFail. The calls are independent, and nothing is
 * kept between them.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberlist;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.MemberInfoBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MemberListPresenter extends BasePresenterImpl<MemberListContract.View> implements MemberListContract.Presenter {

    @Override
    public void getHomeRole(MVPBaseActivity context) {
        // appUuid and tenantUuid are fields inherited from BasePresenterImpl. ts is the current
        // time in milliseconds, written as a decimal string.
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        // The key array must name exactly the keys put into params. Arrays.sort orders them
        // lexicographically, here appUuid, tenantUuid, ts, and toEncryption receives the keys in
        // that order along with the values.
        String[] pas = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(pas);
        HashMap<String, String> map = StringUtil.toEncryption(pas, params);
        deviceApi.getHomeRole(map)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<HomeRoleInfoBean>() {
                    @Override
                    public void success(HomeRoleInfoBean homeRoleInfoBean) {
                        // mView is checked in every callback, so a reply that arrives while it is
                        // null is dropped instead of throwing.
                        if (mView != null) {
                            mView.getHomeRoleResult(homeRoleInfoBean);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        if (mView != null) {
                            // Only the message reaches the view; errorCode is not passed on.
                            mView.getHomeRoleFail(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void getHomeList(MVPBaseActivity context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        String[] pas = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(pas);
        HashMap<String, String> map = StringUtil.toEncryption(pas, params);
        // Uses the same signed query as getHomeRole and forwards the list to the view exactly as
        // received.
        deviceApi.queryHomeList(map)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<HomeInfoBean>>() {
                    @Override
                    public void success(List<HomeInfoBean> homeListBeans) {
                        if (mView != null) {
                            mView.homeListResult(homeListBeans);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                    }
                });
    }

    @Override
    public void getHomeMemberList(MVPBaseActivity context, String homeId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        // homeId is both a value and a sorted key, so the order becomes appUuid, homeId,
        // tenantUuid, ts.
        params.put("homeId", homeId);
        String[] pas = new String[]{"appUuid", "tenantUuid", "ts", "homeId"};
        Arrays.sort(pas);
        HashMap<String, String> map = StringUtil.toEncryption(pas, params);
        deviceApi.getMemberList(map)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<MemberInfoBean>>() {
                    @Override
                    public void success(List<MemberInfoBean> memberInfoBeans) {
                        if (mView != null) {
                            mView.getHomeMemberListSuccess(memberInfoBeans);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.getHomeMemberListFail(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void processMember(MVPBaseActivity context, String homeId, int status, int userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        // Only the three common keys are signed in the query; the member details travel in the
        // JSON body instead.
        String[] pas = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(pas);
        HashMap<String, String> map = StringUtil.toEncryption(pas, params);

        // inviteStatus and userId are turned into strings before serialisation, so status 1 and
        // userId 42 go out as "1" and "42" rather than as JSON numbers.
        HashMap<String, String> paramsBody = new HashMap<>();
        paramsBody.put("homeId", homeId);
        paramsBody.put("inviteStatus", status + "");
        paramsBody.put("userId", userId + "");
        String str = new Gson().toJson(paramsBody);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);

        deviceApi.processMember(map, body)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String homeId) {
                        if (mView != null) {
                            mView.processMemberSuccess(homeId);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.processMemberFail(errorMsg);
                        }
                    }
                });
    }
}
