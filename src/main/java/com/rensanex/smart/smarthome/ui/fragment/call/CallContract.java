/*
 * Declares an empty view and presenter pair for the call-record screen, adding nothing to the base
 * MVP types.
 */
package com.rensanex.smart.smarthome.ui.fragment.call;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

public class CallContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
