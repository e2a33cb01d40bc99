/*
 * Fetches a home's invitation records. It builds a parameter map, then derives request headers
 * from the alphabetically sorted key names and that map through StringUtil.toEncryption. It calls
 * deviceApi with those headers and reports the outcome to the attached view.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberinviterecords;

import com.rensanex.smart.smarthome.bean.InviteRecordsBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MemberInviteRecordsPresenter extends BasePresenterImpl<MemberInviteRecordsContract.View>
        implements MemberInviteRecordsContract.Presenter {

    @Override
    public void getInviteRecords(MVPBaseActivity mvpBaseActivity, String homeId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        // Current time in milliseconds as a decimal string, so each request carries a fresh
        // timestamp.
        map.put("ts", System.currentTimeMillis() + "");
        map.put("homeId", homeId);

        String[] array = {"appUuid", "tenantUuid", "ts", "homeId"};
        // Sorting puts the keys in the order appUuid, homeId, tenantUuid, ts, because 'e' sorts
        // before 's'. toEncryption receives the keys in that order.
        Arrays.sort(array);
        HashMap<String, String> addHeader = StringUtil.toEncryption(array, map);

        deviceApi.getInviteRecords(addHeader)
                .compose(mvpBaseActivity.applySchedulers())
                .subscribe(new RequestCallBack<List<InviteRecordsBean>>() {
                    @Override
                    public void success(List<InviteRecordsBean> inviteRecordsBeans) {
                        // Both callbacks skip the view when it is null. The failure path forwards
                        // only the error text and drops errCode.
                        if (mView != null) mView.getInviteRecordsSuccess(inviteRecordsBeans);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) mView.getInviteRecordsFail(errStr);
                    }
                });
    }
}
