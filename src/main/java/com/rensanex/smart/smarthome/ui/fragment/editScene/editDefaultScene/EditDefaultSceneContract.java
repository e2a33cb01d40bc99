/*
 * Defines the view callbacks and presenter requests for editing a default scene. The presenter
 * loads scene detail, saves edits and toggles the common flag, and reports each outcome back
 * through the matching view method.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editDefaultScene;

import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class EditDefaultSceneContract {
    public interface View extends BaseView{
        void editAutoSceneSuccess();

        void editAutoSceneFailed(String err);

        void getSceneDetailSuccess(SceneCommonBean sceneDetail);

        void getSceneDetailFailed(String errorCode);
        /**
         * 保存
         */
        void saveSuccess();

        void setSceneCommonSuccess();

    }
    public interface Presenter extends BasePresenter<View> {
        /**
         * 编辑情景
         */
        void editDefaultScene(SceneCommonBean commonBean);

        /**
         * The id is sent as a request parameter, and the result comes back through
         * getSceneDetailSuccess or getSceneDetailFailed.
         */
        void getSceneDetail(int scenesId);
        /**
         * 设置常用
         */
        void setSceneCommon(MVPBaseActivity activity,int scenesId,int isCommon);
    }
}
