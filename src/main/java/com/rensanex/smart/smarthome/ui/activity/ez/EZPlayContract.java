/*
 * Declares both sides of the play screen's device-info exchange: the presenter fetches by activity
 * and device id, and the view receives the resulting bean.
 */
package com.rensanex.smart.smarthome.ui.activity.ez;

import com.rensanex.smart.smarthome.bean.EZDeviceInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class EZPlayContract {
    interface View extends BaseView {
        void getDeviceInfoResult(EZDeviceInfoBean data);
    }

    interface Presenter extends BasePresenter<View> {
        void getDeviceInfo(MVPBaseActivity activity, long deviceId);
    }
}
