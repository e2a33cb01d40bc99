/*
 * Sends the two network requests for the invite screen and passes their results to the attached
 * view. Each method builds the same three parameters, the app and tenant ids from the base class
 * and the current time, runs them through StringUtil.toEncryption with the key names sorted, and
 * subscribes to the matching deviceApi call. Results reach the view only while mView is non-null,
 * and failures pass on only the error text.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberinvite;

import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.InviteCodeInfo;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MemberInvitePresenter extends BasePresenterImpl<MemberInviteContract.View> implements MemberInviteContract.Presenter {
    @Override
    public void getAdminHome(MVPBaseActivity baseActivity) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // appId, tenantId and deviceApi are not declared in this class; they come from
        // BasePresenterImpl.
        paramsMap.put("appUuid", appId);
        paramsMap.put("tenantUuid", tenantId);
        paramsMap.put("ts", System.currentTimeMillis() + "");
        // The sorted key names set the order in which toEncryption reads paramsMap; here the sort
        // leaves appUuid, tenantUuid, ts in the order they already had.
        String[] strings = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> map = StringUtil.toEncryption(strings, paramsMap);
        deviceApi.getAdminHome(map)
            .compose(baseActivity.<List<HomeInfoBean>>applySchedulers())
            .subscribe(new RequestCallBack<List<HomeInfoBean>>() {
                @Override
                public void success(List<HomeInfoBean> homeInfoBeans) {
                    // The view may have been detached before the response arrives, so the callback
                    // is dropped in that case.
                    if (mView != null) {
                        mView.getAdminHomeSuccess(homeInfoBeans);
                    }
                }

                @Override
                public void fail(String errCode, String errStr) {
                    // errCode is ignored, and the view only gets the message text to show.
                    if (mView != null) {
                        mView.getAdminHomeFail(errStr);
                    }
                }
            });
    }

    @Override
    public void getInviteCode(MVPBaseActivity baseActivity, int type) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appUuid", appId);
        paramsMap.put("tenantUuid", tenantId);
        paramsMap.put("ts", System.currentTimeMillis() + "");
        String[] strings = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        // The map carries the same three keys as in getAdminHome; nothing else from this method is
        // added to it.
        HashMap<String, String> map = StringUtil.toEncryption(strings, paramsMap);
        deviceApi.getInviteCode(map)
                .compose(baseActivity.<InviteCodeInfo>applySchedulers())
                .subscribe(new RequestCallBack<InviteCodeInfo>() {
                    @Override
                    public void success(InviteCodeInfo inviteCodeInfo) {
                        if (mView != null) {
                            mView.getInviteCodeSuccess(inviteCodeInfo);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // A failure passes the message to the view, which closes the waiting
                        // dialog and shows the text.
                        if (mView != null) {
                            mView.getInviteCodeFail(errStr);
                        }
                    }
                });
    }
}
