/*
 * Lists the requests the member-list screen can make and the callbacks that answer them. Every
 * presenter call takes the calling activity, and the member requests also take the home id.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberlist;

import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.MemberInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class MemberListContract {

    interface View extends BaseView {

        void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean);

        void getHomeRoleFail(String errorStr);

        /**
         * Delivers the homes for the picker dialog; the contract declares no failure callback for
         * this request.
         */
        void homeListResult(List<HomeInfoBean> homeListBean);

        void getHomeMemberListSuccess(List<MemberInfoBean> homeInfoBeans);

        void getHomeMemberListFail(String errorStr);

        void processMemberSuccess(String result);

        void processMemberFail(String errorStr);

    }

    interface Presenter extends BasePresenter<View> {

        void getHomeRole(MVPBaseActivity mvpBaseActivity);

        void getHomeList(MVPBaseActivity mvpBaseActivity);

        void getHomeMemberList(MVPBaseActivity mvpBaseActivity,String homeId);

        /**
         * optType is passed as given; the screen uses 1 for the dialog's sure button and 2 for its
         * cancel button, with the member's userId.
         */
        void processMember(MVPBaseActivity mvpBaseActivity, String homeId, int optType, int userId);
    }
}
