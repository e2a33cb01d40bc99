/*
 * Defines the MVP pair for the add-device screen. The presenter loads gateways, unbound child
 * devices and the device catalogue, and also filters the catalogue. It reports each result through
 * the View callbacks rather than by return value, and every request has one success callback and
 * one failure callback. The only synchronous call is getSearchText, which returns its result
 * directly.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice;

import com.rensanex.smart.smarthome.bean.AddDeviceListBean.ClassListBean;
import com.rensanex.smart.smarthome.bean.AddDeviceListBean.ClassListBeanSection;
import com.rensanex.smart.smarthome.bean.KnxChildListBean;
import com.rensanex.smart.smarthome.bean.KnxListBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;
import java.util.Map;

public class AddDeviceContract {
    interface View extends BaseView {
        void deviceListResult(List<String> deviceClassName, List<ClassListBean> dataList);

        void deviceListResultFail(String err);

        /**
         * Receives each group's device list, keyed by the group's 1-based position.
         */
        void deviceMapResult(Map<Integer, List<ClassListBean>> mapList);

        /**
         * Receives a single list in which a header entry for each group is followed by that
         * group's devices.
         */
        void deviceRightList(List<ClassListBeanSection> dataList);

        void gateWayListSuccess(List<KnxListBean> list);

        void gateWayListFail(String err);

        void getUnboundSubsetResult(List<KnxChildListBean> list, String deviceId);

        void getUnboundSubsetFail(String err);
    }

    interface Presenter extends BasePresenter<AddDeviceContract.View> {
        void getGatewayList(MVPBaseActivity mvpBaseActivity);

        void getUnboundSubset(MVPBaseActivity mvpBaseActivity, String deviceId, String subDeviceId);

        void getDeviceList(MVPBaseActivity mvpBaseActivity);

        /**
         * Returns the matches directly and calls no View method.
         */
        List<ClassListBean> getSearchText(String soucesT, List<ClassListBean> myDeviceList);

        /**
         * Delivers its result through the same three View callbacks that a full load uses.
         */
        void getSearchDevices(String s);
    }
}
