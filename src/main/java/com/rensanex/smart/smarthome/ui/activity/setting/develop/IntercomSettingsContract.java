/*
 * Declares the contract between the intercom settings screen and its presenter: the presenter
 * fetches a SIP account, and the view receives the transport list, the registration result or an
 * error text.
 */
package com.rensanex.smart.smarthome.ui.activity.setting.develop;

import com.rensanex.smart.smarthome.business.linphone.bean.SipNumberBean;
import com.rensanex.smart.smarthome.business.linphone.bean.Transport;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class IntercomSettingsContract {

    /**
     * Callbacks the presenter invokes once the account request or the SIP registration has
     * finished.
     */
    interface View extends BaseView {
        void getSipTransportSuccess(String username, List<Transport> transports, Transport defaultTransport);

        void getAccountSuccess(SipNumberBean sipNumberBean);

        void getAccountFail(String errStr);
    }

    interface Presenter extends BasePresenter<IntercomSettingsContract.View> {
        /**
         * 获取sip协议相关参数
         */
        void getSipAccount(MVPBaseActivity activity);
    }
}
