/*
 * Declares the pair of interfaces that link the community screen to its presenter. The presenter
 * offers two requests, each taking the hosting activity, and answers each one through a matching
 * success or failure callback on the view.
 */
package com.rensanex.smart.smarthome.ui.fragment.community;

import com.rensanex.smart.smarthome.bean.CommunityHomePageBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class CommunityContract {
    interface View extends BaseView {
        void getCommunityHomePageInfoSuccess(CommunityHomePageBean bean);

        void getCommunityHomePageInfoFail(String error);

        void getHomeRoleSuccess(HomeRoleInfoBean bean);

        void getHomeRoleFail(String error);

    }

    interface Presenter extends BasePresenter<View> {
        void getCommunityHomePageInfo(MVPBaseActivity context);

        void getHomeRole(MVPBaseActivity context);

    }
}
