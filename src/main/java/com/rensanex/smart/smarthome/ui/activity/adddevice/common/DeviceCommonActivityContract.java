/*
 * Pairs this screen with its presenter. The presenter loads the device type and room lists and
 * saves the common-device flags, and the view receives each outcome through the callbacks below.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.common;

import com.rensanex.smart.smarthome.bean.DeviceClassTypeResultBean;
import com.rensanex.smart.smarthome.bean.DeviceCommonBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

/**
 * <p>描述：常用设备设置页面<p>
 */
public class DeviceCommonActivityContract {
    interface View extends BaseView {
        /**
         * Can run twice for one request: first with cached data, then with the network reply.
         */
        void getDeviceClassTypeSuccess(DeviceClassTypeResultBean deviceClassTypeResultBean);

        void getDeviceClassTypeFail(String errStr);

        //值修改成功
        void deviceCommonSuccess();
    }

    interface Presenter extends BasePresenter<DeviceCommonActivityContract.View> {

        //获取设备种类类型
        void getDeviceClassType(MVPBaseActivity context);

        //值修改
        void deviceCommon(MVPBaseActivity context, List<DeviceCommonBean> deviceCommons);
    }
}
