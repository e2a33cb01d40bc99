/*
 * Pairs a presenter that searches community members by a text query and adds one, by person id, to
 * a home with a view that gets one success and one failure callback per request. Each presenter
 * call takes the activity whose schedulers run the request.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberadd;

import com.rensanex.smart.smarthome.bean.MembersSearchResultBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class MemberAddByFindContract {
    interface Presenter extends BasePresenter<MemberAddByFindContract.View> {

        void searchCommunityMembers(MVPBaseActivity activity, String searchStr);

        void addCommunityMemberToHome(MVPBaseActivity activity, String personId);
    }

    interface View extends BaseView {

        void searchCommunityMembersSuccess(List<MembersSearchResultBean> result);

        void searchCommunityMembersFail(String errStr);

        void addCommunityMemberToHomeSuccess();
        void addCommunityMemberToHomeFail(String errStr);
    }

}
