/*
 * Declares the empty view and presenter contracts that pair UserFragment with UserPresenter.
 */
package com.rensanex.smart.smarthome.ui.fragment.user;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

public class UserContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
