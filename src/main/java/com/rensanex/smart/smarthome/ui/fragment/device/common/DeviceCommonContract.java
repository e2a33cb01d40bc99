/*
 * Pairs the view callbacks and presenter requests for the common-device screen. The presenter
 * loads device pages and posts the chosen common marks, then reports back through the view's
 * success, failure, page and completion callbacks.
 */
package com.rensanex.smart.smarthome.ui.fragment.device.common;

import com.rensanex.smart.smarthome.bean.DeviceCommonBean;
import com.rensanex.smart.smarthome.bean.DeviceListResultBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class DeviceCommonContract {
    interface View extends BaseView {

        /**
         * 获取设备列表
         */
        void getDeviceListSuccess(DeviceListResultBean deviceListResultBean, int pageIndex);

        /**
         * 获取列表失败
         */
        void getDeviceListFail(String errStr);

        /**
         * 当前页数
         */
        void currentPage(int pageIndex);

        /**
         * Called once the server accepts the submitted common marks; the fragment implementation
         * closes its host activity.
         */
        void deviceCommonSuccess();

    }

    interface  Presenter extends BasePresenter<View> {

        /**
         * 获取设备列表
         */
        void getDeviceList(MVPBaseActivity mContext, boolean isRefresh, int type, String classId, String roomId, int pageIndex);

        /**
         * Sends every listed device's common flag in one request; success is reported through
         * deviceCommonSuccess.
         */
        void deviceCommon(MVPBaseActivity mContext, List<DeviceCommonBean> deviceCommonBeans);

    }
}
