/*
 * MVP contract for the bind page. The presenter can request a bind token or fetch a bind result by
 * token. The view receives the token through tokenResultSuccess or tokenResultFail, and the bound
 * devices through bindResult.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxbind;

import com.rensanex.smart.smarthome.bean.BindDeviceBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class KnxBindContract {
    interface View extends BaseView {

        void bindResult(List<BindDeviceBean> beanList);

        void tokenResultFail(String msg);


        void tokenResultSuccess(String token);
    }

    interface Presenter extends BasePresenter<View> {
        void generateBindToken(MVPBaseActivity context);

        /**
         * Called repeatedly by the activity's polling, each time with the same token.
         */
        void getBindResult(MVPBaseActivity context, String token);
    }
}
