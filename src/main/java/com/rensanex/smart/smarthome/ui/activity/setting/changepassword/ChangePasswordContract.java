/*
 * Defines the two-way interface: the presenter offers phone and email password change requests,
 * and the view receives the result through changeSuccess or changeFail.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.changepassword;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class ChangePasswordContract {
    interface View extends BaseView {
        /**
         * Receives the Boolean from the server's successful response.
         */
        void changeSuccess( Boolean successStr );
        void changeFail( String errStr );
    }

    interface Presenter extends BasePresenter<View> {
        void phoneChangePassWord(MVPBaseActivity baseActivity, String token, String vCode, String passWord);
        void emailChangePassword(MVPBaseActivity baseActivity, String token, String vCode, String passWord);
    }
}
