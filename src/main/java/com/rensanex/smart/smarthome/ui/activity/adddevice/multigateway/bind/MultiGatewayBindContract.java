package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.bind;

import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class MultiGatewayBindContract {
    interface View extends BaseView {

        void tokenResultFail(String error);

        void tokenResultSuccess(String token);

        void bindGatewayFail(String error);

        void bindGatewaySuccess();

        /**
         * An empty list means the gateway is not bound yet.
         */
        void bindResult(List<BindDeviceBean> bindResults);

        /**
         * The second bind screen first points the gateway at its server and data centre: on
         * success the second argument is the session id of that request, else the error.
         */
        default void deviceConfigResponse(boolean success, String errorInfo) {
        }

        /** Whether the gateway has taken the configuration of the session. */
        default void deviceConfigResultResponse(boolean success) {
        }
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * deviceIds, gatewayId and type may be null. Null ones are left out of the request.
         */
        void generateBindToken(MVPBaseActivity baseActivity, String deviceIds, Long gatewayId, Integer type);

        void bindGateway(MVPBaseActivity baseActivity, long deviceId, int homeId, String token);

        /**
         * Only successful responses reach the view. Failures are silently dropped.
         */
        void getBindResult(MVPBaseActivity baseActivity, String token);

        void deviceConfig(MVPBaseActivity baseActivity, String urlString, String deviceId, String dataCenterCode);

        void deviceConfigResult(MVPBaseActivity baseActivity, String deviceId, String sessionId);

    }
}
