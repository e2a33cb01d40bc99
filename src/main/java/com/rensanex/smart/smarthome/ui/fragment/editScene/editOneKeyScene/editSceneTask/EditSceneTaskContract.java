/*
 * Declares the contract between the edit-one-key-scene task screen and its presenter. The
 * presenter loads the command device list for a scene item and saves an edited scene. The view
 * receives the device list, or a success or failure signal for the save.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editOneKeyScene.editSceneTask;

import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.IBaseSwipeView;

import java.util.List;

public class EditSceneTaskContract {

    public interface View extends IBaseSwipeView {
        /**
         * Gets the item passed to getSceneCommandDeviceList back along with the devices, so the
         * view can match the result to its scene item.
         */
        void getSceneCommandDeviceListResult(List<GetSceneDeviceResultBean> sceneDeviceResultBean, SceneCommonItemBean sceneItemBean);

        void editOneKeySceneSuccess();

        void editOneKeySceneFailed();
    }

    public interface Presenter extends BasePresenter<View> {
        void getSceneCommandDeviceList(SceneCommonItemBean sceneItemBean);

        void editOneKeyScene(SceneCommonBean sceneBean);
    }
}
