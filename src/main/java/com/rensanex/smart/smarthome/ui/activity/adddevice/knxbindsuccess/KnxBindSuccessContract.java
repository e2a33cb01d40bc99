/*
 * Declares the empty view and presenter interfaces that link this screen's activity and presenter.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxbindsuccess;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

/**
 * Describe:绑定成功界面
 */
public class KnxBindSuccessContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }

}
