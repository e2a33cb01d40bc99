/*
 * Declares both sides of the multi-gateway sync screen. The presenter fetches a gateway's sync
 * data, checks chosen rooms for conflicts and submits the sync. The view gets a success or fail
 * callback for each of those three requests, and every failure carries only a message string.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.multigateway.sync;

import com.rensanex.smart.smarthome.bean.GatewaySyncBean;
import com.rensanex.smart.smarthome.bean.GatewaySyncConflictBean;
import com.rensanex.smart.smarthome.bean.GatewaySyncParamBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class MultiGatewaySyncContract {

    interface Presenter extends BasePresenter<MultiGatewaySyncContract.View> {

        void getGatewaySync(MVPBaseActivity mvpBaseActivity, long cuGatewayId);

        /**
         * rooms are typed as GatewaySyncBean.RoomsSync, the room entries nested in the bean type
         * that getGatewaySyncSuccess delivers.
         */
        void checkGatewaySyncConflict(MVPBaseActivity mvpBaseActivity, List<GatewaySyncBean.RoomsSync> rooms);

        void syncGateway(MVPBaseActivity mvpBaseActivity, GatewaySyncParamBean paramBean);
    }

    interface View extends BaseView {

        void getGatewaySyncSuccess(GatewaySyncBean gatewaySyncBean);

        void getGatewaySyncFail(String msg);

        void checkGatewaySyncConflictSuccess(GatewaySyncConflictBean conflictBean);

        void checkGatewaySyncConflictFail(String msg);

        void syncGatewaySuccess();

        void syncGatewayFail(String msg);
    }
}
