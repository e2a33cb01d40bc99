/*
 * Pairs the account-security screen's two sides: the presenter fetches user info for an activity
 * and reports back to the view through getInfoSuccess or getInfoFail.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.account;

import com.rensanex.smart.smarthome.bean.UserInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class AccountSafeContract {
    interface View extends BaseView {
        void getInfoSuccess(UserInfoBean userInfoBean);

        void getInfoFail(String  errorMsg);
    }

    interface Presenter extends BasePresenter<View> {
        void getUserInfo(MVPBaseActivity activity);
    }
}
