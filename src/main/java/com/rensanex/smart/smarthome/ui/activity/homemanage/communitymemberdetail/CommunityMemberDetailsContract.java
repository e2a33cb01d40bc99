/*
 * Declares the interfaces connecting the community member details screen and its presenter. They
 * cover three requests, each answered by a success and a failure method on the view. The screen
 * requests the home role first and asks for details only from the role result. So in that flow the
 * view's role methods are called before its details methods.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.communitymemberdetail;

import com.rensanex.smart.smarthome.bean.CommunityResidentInfo;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class CommunityMemberDetailsContract {
    /**
     * The presenter calls these from its request callbacks and skips them whenever its mView is
     * null.
     */
    interface View extends BaseView {
        /**
         * 获取小区用户详情信息
         *
         * @param result
         */
        void getCommunityMemberDetailsInfoSuccess(CommunityResidentInfo result);

        /**
         * 获取小区用户详情
         *
         * @param errorMsg
         */
        void getCommunityMemberDetailsInfoFail(String errorMsg);

        /**
         * 获取用户角色
         *
         * @param homeRoleInfoBean
         */
        void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean);

        /**
         * 获取用户角色信息失败
         *
         * @param msg
         * @param errorCode
         */
        void getHomeRoleFail(String msg, String errorCode);

        /**
         * 移除成员成功
         */
        void deleteCommunityMemberSuccess();

        /**
         * 移除成员失败
         *
         * @param errorMsg
         */
        void deleteCommunityMemberFail(String errorMsg);
    }

    /**
     * None of these return a value; each outcome reaches the screen only through the matching View
     * method.
     */
    interface Presenter extends BasePresenter<View> {
        /**
         * 获取小区用户详情信息
         *
         * @param activity
         * @param communityMemberPersonId
         */
        void getCommunityMemberDetailsInfo(MVPBaseActivity activity, String communityMemberPersonId);

        /**
         * 获取用户角色信息
         *
         * @param activity
         */
        void getHomeRole(MVPBaseActivity activity);

        /**
         * 移除成员
         *
         * @param activity
         * @param communityMemberPersonId
         */
        void deleteCommunityMember(MVPBaseActivity activity, String communityMemberPersonId);

    }
}
