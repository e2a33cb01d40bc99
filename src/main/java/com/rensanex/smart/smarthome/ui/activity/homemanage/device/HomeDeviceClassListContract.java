/*
 * Pairs the class-list screen's callbacks with the presenter's two requests. deviceGroupClass
 * answers through deviceGroupClassSuccess or deviceGroupClassFail, and classSort answers through
 * classSortSuccess or classSortFail. Each request takes the calling activity.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.device;

import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.DeviceGroupClassBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class HomeDeviceClassListContract {

    interface View extends BaseView {

        void classSortSuccess(boolean bool);

        void classSortFail(String toastStr);

        void deviceGroupClassSuccess(List<DeviceGroupClassBean> lists);

        void deviceGroupClassFail(String toastStr);
    }

    interface Presenter extends BasePresenter<View> {

        void classSort(MVPBaseActivity baseActivity, DeviceCustomParamBean deviceCustomParamBean);

        void deviceGroupClass(MVPBaseActivity baseActivity, int homeId);
    }
}
