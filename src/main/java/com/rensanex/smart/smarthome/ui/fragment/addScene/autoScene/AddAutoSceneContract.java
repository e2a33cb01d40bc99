/*
 * Defines the calls between the auto-scene screen and its presenter. The presenter takes a scene
 * to save or an item whose device it should look up. It answers through the View callbacks, and
 * each device list comes back with the item that asked for it.
 */
package com.rensanex.smart.smarthome.ui.fragment.addScene.autoScene;

import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.IBaseSwipeView;

import java.util.List;

public class AddAutoSceneContract {

    /**
     * Save results arrive as success or failure with a message; device lookups report only
     * results.
     */
    public interface View extends IBaseSwipeView {
        void addAutoSceneSuccess();

        void getSceneConditionDeviceListResult(List<GetSceneDeviceResultBean> bean, SceneCommonItemBean commonBean);

        void getSceneCommandDeviceListResult(List<GetSceneDeviceResultBean> bean, SceneCommonItemBean commonBean);

        void addAutoSceneFailed(String errMsg);
    }


    /**
     * Each request method maps to one of the View's result callbacks.
     */
    public interface Presenter extends BasePresenter<View> {
        void addAutoScene(SceneCommonBean sceneCommonBean);

        void getSceneConditionDeviceList(SceneCommonItemBean commonBean);

        void getSceneCommandDeviceList(SceneCommonItemBean commonBean);
    }
}
