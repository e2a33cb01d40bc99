/*
 * Declares the view and presenter pair for editing a one-key scene. The presenter loads, edits,
 * deletes and marks scenes as common. It reports each outcome back through a matching success or
 * failed callback on View, and failures carry an error code string.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editOneKeyScene;

import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

/**
 * 修改易用场景
 */

public class EditOneKeySceneContract {

    public interface View extends BaseView{

        void editAutoSceneSuccess();

        void editAutoSceneFailed(String errorCode);

        void getSceneDetailSuccess(SceneCommonBean scenesBean);

        void getSceneDetailFailed(String errorCode);

        void deleteSceneSuccess();

        void deleteSceneFailed(String errorCode);

        void saveSuccess();

        void setSceneCommonSuccess();
    }

    public interface Presenter extends BasePresenter<View>{

        void editOneKeyScene(SceneCommonBean autoSceneBean);

        void getSceneDetail(Integer senceId);

        void deleteScene(MVPBaseActivity activity,Integer senceId);

        /**
         * The fragment calls this with isCommon already flipped to 0 or 1, and success comes back
         * through setSceneCommonSuccess.
         */
        void setSceneCommon(MVPBaseActivity activity, Integer senceId,Integer isCommon);
    }
}
