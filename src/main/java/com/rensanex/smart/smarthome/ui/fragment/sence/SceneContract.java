/*
 * Declares the contract between the scene screen and its presenter: the presenter fetches the
 * user's role in the current home, and the view receives either the role or an error text.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence;

import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class SceneContract {

    interface Presenter extends BasePresenter<View> {

        //获取家庭角色
        void getHomeRole(MVPBaseActivity mvpBaseActivity);
    }

    interface View extends BaseView {


        //获取家庭角色结果
        void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean);
        //获取家庭角色失败
        void getHomeRoleFail(String errStr);
    }


}
