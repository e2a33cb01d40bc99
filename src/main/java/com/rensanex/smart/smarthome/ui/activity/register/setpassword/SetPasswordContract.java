/*
 * Declares both sides of the set-password screen: the view receives the registration outcome, and
 * the presenter sends phone or email registrations. SetPasswordActivity implements View and
 * SetPasswordPresenter implements Presenter.
 */
package com.rensanex.smart.smarthome.ui.activity.register.setpassword;

import com.rensanex.smart.smarthome.bean.RegisterResultBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class SetPasswordContract {
    interface View extends BaseView {
        /**
         * 注册成功
         */
        void registerSuccess(RegisterResultBean bean);

        /**
         * 注册失败
         */
        void registerFail(String errStr);
    }

    /**
     * Both calls take the activity so the presenter can apply its schedulers; the password arrives
     * as typed and is hashed by the implementation.
     */
    interface Presenter extends BasePresenter<SetPasswordContract.View> {
        /**
         * 注册
         */
        void phoneRegister(MVPBaseActivity mvpBaseActivity, String phone, String areaCode, String token, String code, String mPassword);

        /**
         * 注册
         * */
        void emailRegister(MVPBaseActivity mvpBaseActivity, String email, String token, String code, String mPassword);
    }
}
