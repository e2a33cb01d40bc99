/*
 * Declares the empty view and presenter interfaces that tie the add-scene activity and presenter
 * together through the MVP base types.
 */
package com.rensanex.smart.smarthome.ui.activity.addscene;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

public class AddsceneContract {
    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
