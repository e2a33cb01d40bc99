/*
 * Holds the empty View and Presenter interfaces that type the add-scene fragment and presenter
 * pair.
 */
package com.rensanex.smart.smarthome.ui.fragment.addScene;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

public class AddsceneContract {
    interface View extends BaseView {

    }
    interface Presenter extends BasePresenter<View> {

    }
}
