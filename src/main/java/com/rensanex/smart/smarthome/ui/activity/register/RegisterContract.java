/*
 * Defines the register screen's contract: the presenter asks for a phone or e-mail code and later
 * checks the code, and the view is told either a token, a verification result or a failure
 * message.
 */
package com.rensanex.smart.smarthome.ui.activity.register;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class RegisterContract {
    interface Presenter extends BasePresenter<View> {
        void getPhoneCode(MVPBaseActivity activity, String phoneNumber, String areaCode);

        void getEmailCode(MVPBaseActivity activity, String email);

        /**
         * Takes the token that getCodeSuccess delivered.
         */
        void verifyCode(MVPBaseActivity activity, String receiver, String areaCode, String token, String code);
    }

    interface View extends BaseView {
        /**
         * Receives the token that verifyCode needs later.
         */
        void getCodeSuccess(String token);

        void getCodeFail(String message);

        void verifyCodeSuccess(Boolean response);

        void verifyCodeFail(String message);
    }
}
