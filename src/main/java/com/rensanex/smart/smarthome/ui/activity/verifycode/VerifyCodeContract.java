/*
 * Defines the interfaces between the verification screen and its presenter. Each request the view
 * makes has a matching success and failure callback on the view side.
 */
package com.rensanex.smart.smarthome.ui.activity.verifycode;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class VerifyCodeContract {
    interface View extends BaseView {
        /**
         * Receives the token from a code request; the view passes it back into verifyCode and
         * every later call.
         */
        void getCodeSuccess(String token);
        void getCodeFail(String errStr);

        void getTokenSuccess(String token);
        void getTokenFail(String errStr);

        void disableSuccess(Boolean response);
        void disableFail(String errStr);

        void recoverSuccess(Boolean response);
        void recoverFail(String errStr);


        /**
         * true means the code matched; the view treats false as a wrong code.
         */
        void verifyCodeSuccess(Boolean response);
        void verifyCodeFail(String errStr);
    }
    interface Presenter extends BasePresenter<VerifyCodeContract.View>{
        //根据手机号获取验证码
        void getPhoneCode(MVPBaseActivity activity,String phone,String areaCode);
        //根据邮箱获取验证码
        void getEmailCode(MVPBaseActivity activity,String email);

        //根据手机token 和 验证码 获取 phoneToken
        void getPhoneToken(MVPBaseActivity activity,String token,String code);

        //根据邮箱token 和 验证码 获取 emailToken
        void getEmailToken(MVPBaseActivity activity,String token,String code);

        //验证验证码
        void verifyCode(MVPBaseActivity activity,String subject,String areaCode,String token,String vCode);

        //phone  注销账户
        void phoneToDisableAccount(MVPBaseActivity activity,String token,String vCode);

        //email  注销账户
        void emailToDisableAccount(MVPBaseActivity activity,String token,String vCode);

        //phone  恢复账户
        void phoneToRecoverAccount(MVPBaseActivity activity,String phone,String areaCode,String token,String vCode);

        //email  恢复账户
        void emailToRecoverAccount(MVPBaseActivity activity,String email,String token,String vCode);

    }
}
