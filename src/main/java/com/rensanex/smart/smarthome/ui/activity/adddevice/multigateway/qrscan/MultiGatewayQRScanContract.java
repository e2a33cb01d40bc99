/*
 * Pairs the scan-result screen with its presenter: the presenter's one query reports back through
 * either the success or the fail callback of the view.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.qrscan;

import com.rensanex.smart.smarthome.bean.GatewayBasicBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

public class MultiGatewayQRScanContract {
    interface View extends BaseView {
        //多线网关盒子基本信息查询
        void getGatewayBaseInfoSuccess(GatewayBasicBean gatewayBasicBean);

        void getGatewayBaseInfoFail(String errMsg);
    }

    /**
     * The activity argument supplies the schedulers used to run the request.
     */
    interface Presenter extends BasePresenter<View> {
        //多线网关盒子基本信息查询
        void getGatewayBaseInfo(com.rensanex.smart.smarthome.mvp.MVPBaseActivity MVPBaseActivity, long deviceId);
    }
}
