/*
 * Declares the settings screen's MVP pair, where the presenter's logOut reports its outcome to the
 * view through logOutSuccess or logOutFail.
 */
package com.rensanex.smart.smarthome.ui.activity.setting;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class UserSettingContract {
    interface View extends BaseView {
        void logOutSuccess(String response);

        void logOutFail(String errMsg);
    }

    interface Presenter extends BasePresenter<UserSettingContract.View> {
        void logOut(MVPBaseActivity activity);

    }
}
