/*
 * Declares the pair of interfaces that link the invite screen to its presenter. The presenter
 * starts two requests, for admin homes and for the invite code, and reports each one back through
 * the success or fail method for it on the View.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberinvite;

import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.InviteCodeInfo;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class MemberInviteContract {
    interface View extends BaseView {
        void getAdminHomeSuccess(List<HomeInfoBean> homeInfoBeans);
        void getAdminHomeFail(String errorStr);

        void getInviteCodeSuccess(InviteCodeInfo inviteCodeInfo);
        void getInviteCodeFail(String errorStr);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The activity is passed so each request can use its applySchedulers transformer.
         */
        void getAdminHome(MVPBaseActivity baseActivity);
        void getInviteCode(MVPBaseActivity baseActivity, int type);
    }
}
