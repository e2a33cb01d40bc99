/*
 * Sets the calls between the scene management screen and its presenter. Presenter methods take the
 * activity so requests can use its schedulers, and each request is answered on View by a success
 * or failure method that names the same scene bean.
 */
package com.rensanex.smart.smarthome.ui.activity.sceneManage;

import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.bean.SceneSortBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class SceneManageContract {

    interface View extends BaseView{
        void deleteSceneScuccess(SceneCustomBean.RecordsBean sceneBean);

        void deleteSceneFailed(SceneCustomBean.RecordsBean sceneBean);

        void forbidenSceneScuccess(SceneCustomBean.RecordsBean sceneBean);

        void forbidenSceneFailed(SceneCustomBean.RecordsBean sceneBean);

        /**
         * pageNum is the page the presenter asked for; 1 means replace the list, higher values
         * mean append.
         */
        void customSceneListResult(SceneCustomBean scenes, int pageNum);

        void onCustomSceneListFail(String errStr);

        void sortSceneSuccess();

        void sortSceneFailed();
    }

    interface Presenter extends BasePresenter<View>{

        void deleteScene(MVPBaseActivity activity, SceneCustomBean.RecordsBean sceneBean);

        void forbidenScene(MVPBaseActivity activity, SceneCustomBean.RecordsBean sceneBean);

        void getCustomSceneList(MVPBaseActivity activity,int scenesType,boolean isRefresh);

        void sortScene(MVPBaseActivity activity, SceneSortBean sceneSortBean);
    }
}
