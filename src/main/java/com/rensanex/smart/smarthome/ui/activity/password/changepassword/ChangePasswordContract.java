/*
 * Declares the new-password calls for phone and email accounts and the view's success and failure
 * callbacks; both interfaces are package-private.
 */
package com.rensanex.smart.smarthome.ui.activity.password.changepassword;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class ChangePasswordContract {
    interface Presenter extends BasePresenter<View> {
        void phoneRegister(MVPBaseActivity mvpBaseActivity, String phone, String areaCode, String token, String vCode, String password);
        /**
         * The parameter named phone carries the email address; the presenter sends it under the
         * "email" key.
         */
        void emailRegister(MVPBaseActivity mvpBaseActivity, String phone,  String token, String vCode, String password);
    }
    interface View extends BaseView{
        void registerSuccess(Boolean bean);
        void registerFail(String errCode);
    }
}
