/*
 * Pairs the view and presenter interfaces for saving a scene and loading a device's command list.
 * AddAutoSceneTaskPresenter implements Presenter and reports each result through View.
 */
package com.rensanex.smart.smarthome.ui.fragment.addScene.onkeyScene;

import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.IBaseSwipeView;

import java.util.List;

public class AddSceneTaskContract {

    public interface View extends IBaseSwipeView {
        void addOneKeySceneSuccess();
        void addOneKeySceneFailed(String msg);
        /**
         * commonBean is the same item the request was made for, passed back with the list.
         */
        void getSceneCommandDeviceListResult(List<GetSceneDeviceResultBean> resultBeanList, SceneCommonItemBean commonBean);
    }

    public interface Presenter extends BasePresenter<View> {
        void addOneKeyScene(SceneCommonBean sceneCommonBean);
        void getSceneCommandDeviceList(SceneCommonItemBean commonBean);
    }

}
