/*
 * Declares the view and presenter pair for loading configuration: loadConfig takes comma-joined
 * device ids and reports through the success or failure callback.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxload;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class KnxLoadContract {

    interface View extends BaseView {

        void loadConfigSuccess(String result);

        void loadConfigFail(String error);
    }

    interface Presenter extends BasePresenter<View> {

        void loadConfig(MVPBaseActivity mvpBaseActivity, String deviceIds);
    }
}
