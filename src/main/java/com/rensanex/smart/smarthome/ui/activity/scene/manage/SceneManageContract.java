/*
 * Declares the two sides of the scene management screen: the View callbacks the presenter calls
 * with the outcome of each request, and the Presenter operations the activity calls. Each
 * presenter operation takes the activity so that the activity's schedulers can be applied to the
 * network call.
 */
package com.rensanex.smart.smarthome.ui.activity.scene.manage;

import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.bean.SceneSortBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class SceneManageContract {

    interface View extends BaseView {

        void sortSceneSuccess();

        void sortSceneFailed();

        void deleteSceneScuccess(SceneCustomBean.RecordsBean bean);

        void deleteSceneFailed(SceneCustomBean.RecordsBean bean);

        void forbidenSceneScuccess(SceneCustomBean.RecordsBean bean);

        void forbidenSceneFailed(SceneCustomBean.RecordsBean bean);

        /**
         * page is the page number the request asked for, and 1 tells the view to replace its list
         * rather than append to it.
         */
        void customSceneListResult(SceneCustomBean sceneCustomBean, int page);

        void onCustomSceneListFail(String message);

    }

    interface Presenter extends BasePresenter<View> {

        void sortScene(MVPBaseActivity activity, SceneSortBean sceneSortBean);

        void deleteScene(MVPBaseActivity activity, SceneCustomBean.RecordsBean bean);

        void forbidenScene(MVPBaseActivity activity, SceneCustomBean.RecordsBean bean);

        /**
         * isRefresh true restarts at page 1, while false asks for the page after the last one
         * requested.
         */
        void getCustomSceneList(MVPBaseActivity activity, int scenesType, boolean isRefresh);

    }

}
