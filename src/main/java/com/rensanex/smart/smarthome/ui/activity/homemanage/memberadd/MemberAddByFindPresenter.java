/*
 * Builds parameter maps for two community-member requests, passes them through
 * StringUtil.toEncryption and sends them via deviceApi, routing each result to the matching
 * callback on MemberAddByFindContract.View. Both methods follow the same steps: fill appUuid,
 * tenantUuid and a millisecond timestamp, add the request value, process the map with the sorted
 * key list, then compose with the activity's schedulers before subscribing. Results reach the view
 * only while mView is non-null.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberadd;

import com.rensanex.smart.smarthome.bean.MembersSearchResultBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MemberAddByFindPresenter extends BasePresenterImpl<MemberAddByFindContract.View> implements MemberAddByFindContract.Presenter{
    @Override
    public void searchCommunityMembers(MVPBaseActivity activity,String searchStr) {
        HashMap<String,String> paramsMap=new HashMap<String,String>();
        paramsMap.put("appUuid",appId);
        paramsMap.put("tenantUuid",tenantId);
        // The timestamp is sent as a decimal string of epoch milliseconds, so each call carries a
        // fresh ts value.
        paramsMap.put("ts",System.currentTimeMillis()+"");
        paramsMap.put("searchStr",searchStr);
        // Only these three keys go into signs; searchStr stays in the map but is not in the array
        // handed to toEncryption. Sorting leaves this array unchanged: appUuid, tenantUuid, ts.
        String[] signs={"appUuid","tenantUuid","ts"};
        Arrays.sort(signs);
        // The returned map replaces paramsMap, so the request sends whatever toEncryption produces
        // rather than the map built above.
        paramsMap= StringUtil.toEncryption(signs,paramsMap);
        deviceApi
                .searchCommunityMemberList(paramsMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<List<MembersSearchResultBean>>() {
                    @Override
                    public void success(List<MembersSearchResultBean> result) {
                        if(mView!=null) {
                            mView.searchCommunityMembersSuccess(result);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.searchCommunityMembersFail(errStr);
                        }
                    }
                });

    }

    @Override
    public void addCommunityMemberToHome(MVPBaseActivity activity,String personId) {
        HashMap<String,String> paramsMap=new HashMap<String,String>();
        paramsMap.put("appUuid",appId);
        paramsMap.put("tenantUuid",tenantId);
        paramsMap.put("ts",System.currentTimeMillis()+"");
        paramsMap.put("personId",personId);
        String[] signs={"appUuid","tenantUuid","ts"};
        Arrays.sort(signs);
        paramsMap= StringUtil.toEncryption(signs,paramsMap);
        deviceApi
                .addCommunityMemberToHome(paramsMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if(mView!=null) {
                            mView.addCommunityMemberToHomeSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.addCommunityMemberToHomeFail(errStr);
                        }
                    }
                });
    }
}
