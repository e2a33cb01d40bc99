/*
 * Declares the two interfaces that split the access-control device list into a view and a
 * presenter. The presenter runs the fetch, unlock and sort requests, and reports each outcome back
 * through the matching view callback.
 */
package com.rensanex.smart.smarthome.ui.fragment.device.accesscontrol;

import com.rensanex.smart.smarthome.bean.AccessControlResultBean;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class AccessControlDeviceListContract {

    /**
     * Callbacks that the presenter calls with request results. The list fragment implements them
     * and turns each one into toasts or a list refresh.
     */
    interface View extends BaseView {

        void deviceSortSuccess(boolean isSuccess);

        void deviceSortFail(String errorStr);

        void getAccessControlDeviceResult(AccessControlResultBean accessControlResultBean);

        void keyOpenResult(boolean isSuccess);

    }

    /**
     * Requests the fragment starts. Each takes the hosting activity, whose schedulers the
     * presenter applies to the network call.
     */
    interface Presenter extends BasePresenter<View> {

        void communityDeviceKeyOpen(MVPBaseActivity activity, AccessControlResultBean.AccessControlDeviceBean accessControlDeviceBean);

        void deviceSort(MVPBaseActivity activity, DeviceCustomParamBean deviceCustomParamBean);

        void getAccessControlDevice(MVPBaseActivity activity);

    }


}
