/*
 * Declares the view and presenter pair for the gateway list: the presenter fetches a bind token,
 * answered through the two token callbacks, and sends a UDP message that reports nothing back.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxlist;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class KnxListContract {

    interface View extends BaseView {

        void tokenResultSuccess(String result);

        void tokenResultFail(String error);
    }

    interface Presenter extends BasePresenter<View> {

        void generateBindToken(MVPBaseActivity mvpBaseActivity);

        void sendMsg(String ip, int port, String conClient);
    }
}
