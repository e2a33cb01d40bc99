/*
 * Declares the view callbacks and presenter calls that the join-home screens use to look up an
 * invitation code and join its home.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.joinhome;

import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class JoinHomeContract {

    interface View extends BaseView {

        void joinHomeSuccess(boolean b);

        void joinHomeFail(String errorStr);

        void getInviteHomeInfoSuccess(HomeInfoBean homeInfoBean);

        void getInviteHomeInfoFail(String errorStr);
    }


    interface Presenter extends BasePresenter<View> {

        /**
         * Callers in this package pass 1 from the typed-code screen and 0 from the scan screen.
         */
        void joinHome(MVPBaseActivity activity, String code, int inviteTypeScan);

        void getInviteHomeInfo(MVPBaseActivity activity, String code);

    }


}
