/*
 * Contract between the edit automatic scene screen and its presenter: Presenter lists the requests
 * the screen can make (save edits, load details, look up condition and command devices, delete,
 * mark as common), and ViewI lists the callbacks the presenter answers with.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editAutoScene;

import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.IBaseSwipeView;

import java.util.List;

public class EditAutoSceneContract {

    public interface Presenter extends BasePresenter<ViewI> {
        void editAutoScene(SceneCommonBean sceneCommonBean);

        void getSceneDetail(Integer sceneId);

        void getSceneConditionDeviceList(SceneCommonItemBean sceneCommonItemBean);

        void getSceneCommandDeviceList(SceneCommonItemBean sceneCommonItemBean);

        void deleteScene(Integer sceneId);

        void setSceneCommon(Integer sceneId, Integer isCommon);

    }

    public interface ViewI extends IBaseSwipeView {

        void editAutoSceneSuccess();

        void editAutoSceneFailed(String errStr);

        void getSceneDetailSuccess(SceneCommonBean commonBean);

        void getSceneDetailFailed(String errCode);

        /**
         * The item passed back is the same object that was given to the matching Presenter
         * request.
         */
        void getSceneConditionDeviceListResult(List<GetSceneDeviceResultBean> datas, SceneCommonItemBean sceneCommonItemBean);

        void getSceneCommandDeviceListResult(List<GetSceneDeviceResultBean> datas, SceneCommonItemBean sceneCommonItemBean);

        void saveSuccess();

        void deleteSceneSuccess();

        void deleteSceneFailed();

        void setSceneCommonSuccess();
    }

}
