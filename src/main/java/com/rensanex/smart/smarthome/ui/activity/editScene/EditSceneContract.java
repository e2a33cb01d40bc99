/*
 * Declares empty presenter and view interfaces that tie the scene-editing activity to its
 * presenter.
 */
package com.rensanex.smart.smarthome.ui.activity.editScene;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

public class EditSceneContract {

    interface Presenter extends BasePresenter<View> {

    }

    interface View extends BaseView {

    }

}
