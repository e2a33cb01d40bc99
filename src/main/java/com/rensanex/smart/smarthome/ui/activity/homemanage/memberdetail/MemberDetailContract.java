/*
 * Declares both sides of the member-detail screen: the presenter's six request methods, and the
 * view callbacks that report how each request turned out. Each presenter method takes the calling
 * MVPBaseActivity, and each request has its own success callback and its own failure callback.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberdetail;

import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class MemberDetailContract {
    /**
     * The activity argument lets the presenter apply that activity's schedulers to the request.
     * Home, role and user ids are passed as plain strings.
     */
    interface Presenter extends BasePresenter<View> {
        //获取家庭角色信息
        void getHomeRole(MVPBaseActivity activity);

        //退出家庭
        void quitHome(MVPBaseActivity activity);

        //删除家庭
        void deleteHome(MVPBaseActivity activity, String homeId);

        //保存家庭权限
        void saveHomeRole(MVPBaseActivity activity, String homeId, String roleId, String userId);

        //移除成员
        void removeMember(MVPBaseActivity activity, String homeId, String userId);

        //家庭转让
        void transferHome(MVPBaseActivity activity, String homeId, String userId);

    }

    /**
     * The presenter calls these only while it holds a non-null view reference, so a reply that
     * arrives after the view is gone reaches none of them.
     */
    interface View extends BaseView {
        //获取家庭角色信息
        void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean);

        void getHomeRoleFail(String errNo, String errMsg);

        //退出家庭
        void quitHomeSuccess(String result);

        /**
         * Gets only the message text. The presenter drops the error code for this request.
         */
        void quitHomeFail(String str);

        //删除家庭
        void deleteHomeSuccess(Boolean isDelete);

        /**
         * The matching success callback is given true by the presenter whatever the response body
         * holds.
         */
        void deleteHomeFail(String str);

        //保存家庭权限
        void saveHomeRoleSuccess(String str);

        void saveHomeRoleFail(String errMsg);

        //移除成员
        void removeMemberSuccess(String str);

        void removeMemberFail(String errMsg);

        //家庭转让
        void transferHomeSuccess(String str);

        void transferHomeFail(String errMsg);
    }
}
