/*
 * Declares empty View and Presenter interfaces built on the base MVP types, with the Presenter
 * typed to this View.
 */
package com.rensanex.smart.smarthome.ui.activity.house.housemanage;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

public class HouseManageContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
