/*
 * Pairs the child-binding screen with its presenter. Presenter lists the three requests, and View
 * has a success and a failure callback for each of them.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.child;

import com.rensanex.smart.smarthome.bean.KnxChildListBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class MultiGatewayChildBindContract {

    interface View extends BaseView {

        void getUnboundSubsetResult(List<KnxChildListBean> knxChildListBeans);

        void getUnboundSubsetFail(String errorMsg);

        void tokenResultFail(String errorMsg);

        void tokenResultSuccess(String token);

        void bindSubsetSuccess(String result);

        void bindSubsetFail(String errorMsg);
    }

    interface Presenter extends BasePresenter<View> {
        //获取未绑定子集
        void getUnboundSubset(MVPBaseActivity activity, String gatewayDeviceId, String gatewayProductId);

        /**
         * The presenter leaves deviceIds, gatewayId or type out of the request when that argument
         * is null.
         */
        void generateBindToken(MVPBaseActivity activity, String deviceIds, String gatewayId, Integer type);

        void bindSubset(MVPBaseActivity activity, String token, String gatewayDeviceId,List<String> subDeviceIds);

    }


}
