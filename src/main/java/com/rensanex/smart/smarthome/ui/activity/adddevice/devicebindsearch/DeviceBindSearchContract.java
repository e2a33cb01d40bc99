/*
 * Defines the MVP pair for the child-device search. The presenter's getUnboundSubset request is
 * answered on the view by either getUnboundSubsetResult with the device list or
 * getUnboundSubsetFail with a message.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.devicebindsearch;

import com.rensanex.smart.smarthome.bean.KnxChildListBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class DeviceBindSearchContract {
    interface View extends BaseView {

        void getUnboundSubsetResult(List<KnxChildListBean> knxChildListBeanList);

        void getUnboundSubsetFail(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The activity is passed so the request can apply its applySchedulers transformer.
         */
        void getUnboundSubset(MVPBaseActivity context, String deviceId, String productClassId);
    }
}
