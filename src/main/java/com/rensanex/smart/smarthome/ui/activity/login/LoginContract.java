package com.rensanex.smart.smarthome.ui.activity.login;

import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

/**
 * des 登录界面模型层
 */
public class LoginContract {

    /**
     * Callbacks the login presenter reports through. loginFail carries both an error code and a
     * reason string.
     */
    interface View extends BaseView {
        /**
         * 登陆成功
         * @param loginBean
         */
        void loginSuccess(LoginBean loginBean);

        /**
         * 登陆失败
         * @param code 错误码
         * @param decs 错误原因(如果成功就是返回success)
         */
        void loginFail(String code,String decs);

        /**
         * 获取验证码成功
         *
         * @param message
         */
        void getCodeSuccess(String message);

        /**
         * Counterpart of getCodeSuccess for phone or email code requests; failMsg carries the
         * failure reason.
         */
        void getCodeFail(String failMsg);
    }

    /**
     * Bound to this contract's View. Every request also takes the calling MVPBaseActivity, and
     * only the phone-number variants take areaCode.
     */
    interface Presenter extends BasePresenter<View> {

        /**
         * 获取手机验证码
         *
         * @param activity
         * @param phoneNumber
         * @param areaCode
         */
        void getPhoneCode(MVPBaseActivity activity, String phoneNumber,String areaCode);

        /**
         * 获取邮箱验证码
         *
         * @param activity
         * @param email
         */
        void getEmailCode(MVPBaseActivity activity, String email);


        /**
         * 手机登陆接口
         *
         * @param mobile
         * @param password
         * @param areaCode
         * @param activity
         */
        void phoneToLogin(String mobile, String password,String areaCode , MVPBaseActivity activity);

        /**
         * 邮箱验证码登陆接口
         *
         * @param email
         * @param emailCode
         * @param password
         * @param activity
         */
        void emailCodeToLogin(String email, String emailCode,String password, MVPBaseActivity activity);

        /**
         * 帐号验证码登陆接口
         *
         * @param email
         * @param emailCode
         * @param activity
         */
        void emailToLogin(String email, String emailCode, MVPBaseActivity activity);


        /**
         * 账号登陆
         *
         * @param mobile
         * @param password
         * @param activity
         */
        void accountToLogin(String mobile, String password, MVPBaseActivity activity);


        /**
         * 电话验证码登陆
         *
         * @param mobile
         * @param password
         * @param phoneCode
         * @param areaCode
         * @param activity
         */
        void phoneCodeToLogin(String mobile, String password, String phoneCode,String areaCode,MVPBaseActivity activity);
    }

}
