/*
 * Declares the view and presenter pair for fetching default gateway configurations, with the
 * presenter reporting back through the view's result or failure callback.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxconfig;

import com.rensanex.smart.smarthome.bean.GateWayConfigBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class KnxConfigContract {

    interface View extends BaseView {

        /**
         * Receives the configuration list on success; getConfigFail gets only the error text.
         */
        void gatewayDefaultConfigResult(List<GateWayConfigBean> result);

        void getConfigFail(String error);
    }

    interface Presenter extends BasePresenter<View> {

        void getDoubleGatewayDefaultConfig(MVPBaseActivity mvpBaseActivity, String devicesId);
    }
}
