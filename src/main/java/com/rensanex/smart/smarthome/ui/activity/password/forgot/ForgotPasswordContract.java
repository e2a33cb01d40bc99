/*
 * Pairs the forgot-password screen with its presenter: View lists callbacks for code requests and
 * verification results, Presenter lists the calls the activity makes.
 */
package com.rensanex.smart.smarthome.ui.activity.password.forgot;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class ForgotPasswordContract {
    interface View extends BaseView {
        void getCodeSuccess(String token);

        void getCodeFail(String errStr);

        void verifyCodeSuccess(Boolean response);

        void verifyCodeFail(String errStr);
    }

    interface Presenter extends BasePresenter<View> {
        void getPhoneCode(MVPBaseActivity activity, String phIdOrmail, String areaCode);

        void getEmailCode(MVPBaseActivity activity, String phIdOrmail);

        /**
         * The token from a code request goes back with the user's code.
         */
        void verifyCode(MVPBaseActivity activity, String phIdOrmail, String areaCode, String token, String code);
    }
}
