/*
 * Declares the two sides of the bind screen's MVP split. The presenter requests an email or phone
 * code and performs either a full or a bind-only binding. The view receives a code token, a
 * full-bind or bind-only success, and failures. The full binds take the session token mToken, and
 * the bind-only variants do not.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.bindaccount;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class BindAccountContract {
    interface View extends BaseView {
        void getCodeSuccess(String token);

        void getCodeFail(String errStr);

        void bindSuccess(String response);

        void onlyBindSuccess(String response);

        void bindFail(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getEmailCodeToken(MVPBaseActivity activity, String email);

        void getPhoneCodeToken(MVPBaseActivity activity, String phone, String areaCode);

        /**
         * bindToken is the value the view received in getCodeSuccess, and phoneCode is the code
         * the user typed.
         */
        void bindEmail(MVPBaseActivity activity, String email, String mToken, String phoneCode, String bindToken);

        void bindPhone(MVPBaseActivity activity, String phone, String areaCode, String mToken, String phoneCode, String bindToken);

        void onlyBindEmail(MVPBaseActivity activity, String email, String bindToken, String phoneCode);

        void onlyBindPhone(MVPBaseActivity activity, String phone, String areaCode, String bindToken, String phoneCode);
    }
}
