/*
 * Declares the view and presenter sides of the device-bind screen. Each presenter request reports
 * back through matching view callbacks: getToken to getTokenResult, bindSingleDevice to the
 * single-device pair, bindSubset to the subset pair, getBindResult to bindResult, and
 * deviceBasicInfo to its result or fail callback. Failures of getToken and getBindResult have no
 * view callback.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.devicebindlist;

import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.bean.DeviceBasicBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class DeviceBindListContract {
    interface View extends BaseView {

        void getTokenResult(String token);

        void getSingleDeviceSuccess(String msg);

        void getSingleDeviceFail(String msgCode,String msg);

        void bindSubsetSuccess(String msg);

        void bindSubsetFail(String msg);

        void bindResult(List<BindDeviceBean> bindDeviceBeanList);

        void deviceBasicInfoResult(List<DeviceBasicBean> data);

        void deviceBasicInfoFail(String errStr);
    }

    interface Presenter extends BasePresenter<View> {
        void getToken(MVPBaseActivity activity);

        void bindSingleDevice(MVPBaseActivity activity,String deviceIds,String mToken);

        void bindSubset(MVPBaseActivity activity,String deviceId, String productClassId,String mSelectDeviceIds,String mToken);

        void getBindResult(MVPBaseActivity activity,String mToken);

        void deviceBasicInfo(MVPBaseActivity activity, String s);
    }
}
