/*
 * Declares the contract between the device list view and DeviceListPresenter. The presenter loads
 * pages of devices and reloads device lists filtered by type, class and room, fetches the details
 * of one device and saves the device order. The View callbacks receive each result or failure
 * message.
 */
package com.rensanex.smart.smarthome.ui.fragment.device;

import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.DeviceListResultBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class DeviceListContract {
    interface View extends BaseView {
        /**
         * pageIndex is the page number that was requested, which is 1 after a refresh.
         */
        void getDeviceListSuccess(DeviceListResultBean deviceListResultBean, int pageIndex);

        void getDeviceListFail(String msg);

        void getDeviceListSuccessCache(DeviceListResultBean deviceListResultBean);

        /**
         * nodeId and productId repeat the id and productId that were passed to getDeviceInfo.
         */
        void getDeviceInfoSuccess(String deviceInfoStr, String nodeId, String productId);

        void getDeviceInfoFail(String msg);

        void refreshWhenClickResult(DeviceListResultBean deviceListResultBean);

        void deviceSortSuccess(boolean success);

        void deviceSortFail(String msg);

        void showOffLine();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * need acts as the refresh flag: when it is true, loading restarts at page 1.
         */
        void getDeviceList(MVPBaseActivity activity, boolean need, int type, String classId, String roomId);

        void refreshWhenClick(MVPBaseActivity activity, int type, String classId, String roomId);

        void getDeviceInfo(MVPBaseActivity activity, String id, String productId);

        void deviceSort(MVPBaseActivity activity, DeviceCustomParamBean deviceCustomParamBean);
    }
}
