/*
 * MVP pair for the scene background picker: the presenter loads the available scene icons and the
 * view receives them as a list.
 */
package com.rensanex.smart.smarthome.ui.fragment.selectSceneBg;

import com.rensanex.smart.smarthome.bean.SceneIconBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

import java.util.List;

public class SelectSceneBgContract {
    interface Presenter extends BasePresenter<View> {
        void getSceneBg();
    }

    interface View extends BaseView {
        void onGetSceneBgResult(List<SceneIconBean> sceneIconBeans);
    }
}
