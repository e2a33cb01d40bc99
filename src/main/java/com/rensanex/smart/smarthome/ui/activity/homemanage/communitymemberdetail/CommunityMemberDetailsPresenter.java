/*
 * Sends the three requests behind the community member details screen: the viewer's home role, one
 * resident's details by person id, and removal of a resident by person id. Each builds appUuid,
 * tenantUuid, a millisecond ts and, where needed, personId into params. It passes them with the
 * sorted key list through StringUtil.toEncryption and sends the resulting map via deviceApi on the
 * activity's schedulers. Callbacks hand the outcome to the view and do nothing when mView is null.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.communitymemberdetail;

import com.rensanex.smart.smarthome.bean.CommunityResidentInfo;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class CommunityMemberDetailsPresenter extends BasePresenterImpl<CommunityMemberDetailsContract.View> implements CommunityMemberDetailsContract.Presenter {

    @Override
    public void getCommunityMemberDetailsInfo(MVPBaseActivity activity, String communityMemberPersonId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        // personId sits in params but not in pr0, which names only the three shared keys.
        params.put("personId", communityMemberPersonId);

        String[] pr0 = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(pr0);
        HashMap<String, String> map = StringUtil.toEncryption(pr0, params);
        deviceApi.getCommunityMemberDetailsInfo(map).compose(activity.applySchedulers()).subscribe(new RequestCallBack<CommunityResidentInfo>() {
            @Override
            public void success(CommunityResidentInfo result) {
                if (mView != null)
                    mView.getCommunityMemberDetailsInfoSuccess(result);

            }

            @Override
            public void fail(String errCode, String errStr) {
                if (mView != null)
                    mView.getCommunityMemberDetailsInfoFail(errStr);
            }
        });
    }

    @Override
    public void getHomeRole(MVPBaseActivity activity) {
        // The role request takes no member id and sends only the three shared keys.
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");

        String[] pr0 = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(pr0);
        HashMap<String, String> map = StringUtil.toEncryption(pr0, params);
        deviceApi.getHomeRole(map).compose(activity.applySchedulers()).subscribe(new RequestCallBack<HomeRoleInfoBean>() {
            @Override
            public void success(HomeRoleInfoBean homeRoleInfoBean) {
                if (mView != null)
                    mView.getHomeRoleResult(homeRoleInfoBean);
            }

            @Override
            public void fail(String errCode, String errStr) {
                if (mView != null)
                    mView.getHomeRoleFail(errStr, errCode);
            }
        });
    }

    @Override
    public void deleteCommunityMember(MVPBaseActivity activity, String communityMemberPersonId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        // The same personId key as the details request identifies the resident to remove.
        params.put("personId", communityMemberPersonId);

        String[] pr0 = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(pr0);
        HashMap<String, String> map = StringUtil.toEncryption(pr0, params);
        // The response is typed as HomeRoleInfoBean but never read; only success or failure
        // reaches the view.
        deviceApi.removeCommunityMember(map).compose(activity.applySchedulers()).subscribe(new RequestCallBack<HomeRoleInfoBean>() {
            @Override
            public void success(HomeRoleInfoBean homeRoleInfoBean) {
                if (mView != null)
                    mView.deleteCommunityMemberSuccess();

            }

            @Override
            public void fail(String errCode, String errStr) {
                // Only errStr reaches the view; errCode is dropped here.
                if (mView != null)
                    mView.deleteCommunityMemberFail(errStr);
            }
        });
    }

}
