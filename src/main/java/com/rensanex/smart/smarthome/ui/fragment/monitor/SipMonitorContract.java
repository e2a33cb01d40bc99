/*
 * Declares empty View and Presenter interfaces that tie the monitor fragment to its presenter
 * through the base MVP types.
 */
package com.rensanex.smart.smarthome.ui.fragment.monitor;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

public class SipMonitorContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
    }
}
