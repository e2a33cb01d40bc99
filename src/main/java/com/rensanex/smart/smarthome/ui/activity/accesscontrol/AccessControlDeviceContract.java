/*
 * Pairs the access-control screen's requests with their callbacks: the presenter loads devices or
 * opens a lock, and answers through getAccessControlDeviceResult, which receives null on failure,
 * or keyOpenResult.
 */
package com.rensanex.smart.smarthome.ui.activity.accesscontrol;

import com.rensanex.smart.smarthome.bean.AccessControlResultBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class AccessControlDeviceContract {
    interface View extends BaseView {
        void getAccessControlDeviceResult(AccessControlResultBean accessControlResultBean);

        void keyOpenResult(boolean openSuccess);

    }

    interface Presenter extends BasePresenter<View> {
        void getAccessControlDevice(MVPBaseActivity activity);

        void communityDeviceKeyOpen(MVPBaseActivity activity, AccessControlResultBean.AccessControlDeviceBean accessControlDeviceBean);

    }
}
