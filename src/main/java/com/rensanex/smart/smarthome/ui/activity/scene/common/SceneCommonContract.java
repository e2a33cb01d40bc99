/*
 * Declares the MVP pair for the common-scene screen: the presenter sends the chosen
 * SceneCommonBean list, and the view is told commonScenesSuccess only when the server accepts it.
 */
package com.rensanex.smart.smarthome.ui.activity.scene.common;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class SceneCommonContract {

    interface View extends BaseView {
        void commonScenesSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void commonScenes(MVPBaseActivity activity, List<SceneCommonActivity.SceneCommonBean> sceneCommonBeans);
    }
}
