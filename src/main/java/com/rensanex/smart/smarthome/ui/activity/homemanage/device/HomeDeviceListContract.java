/*
 * Ties the device-list screen to its presenter: deviceSort takes the calling activity and the
 * ordered devices, and answers through deviceSortSuccess or deviceSortFail.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.device;

import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class HomeDeviceListContract {
    interface View extends BaseView {

        void deviceSortSuccess(boolean bool);

        void deviceSortFail(String toastStr);
    }

    interface Presenter extends BasePresenter<View> {

        void deviceSort(MVPBaseActivity baseActivity, DeviceCustomParamBean deviceCustomParamBean);
    }
}
