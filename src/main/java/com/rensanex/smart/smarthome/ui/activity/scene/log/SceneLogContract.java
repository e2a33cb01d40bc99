/*
 * Pairs the scene log screen's view callbacks with the presenter calls that trigger them:
 * getSceneLog answers through getSceneLogScuccess or getSceneLogFailed, and clearSceneLog answers
 * through clearLogSuccess or clearLogFailed.
 */
package com.rensanex.smart.smarthome.ui.activity.scene.log;

import com.rensanex.smart.smarthome.bean.SceneLogResultBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class SceneLogContract {
    interface View extends BaseView {

        void getSceneLogScuccess(SceneLogResultBean sceneLogResultBean,int pageIndex);

        void getSceneLogFailed();

        void clearLogSuccess();

        void clearLogFailed(String errStr);
    }

    interface Presenter extends BasePresenter<View> {
        void getSceneLog(MVPBaseActivity activity,boolean isRefresh);
        void clearSceneLog(MVPBaseActivity activity);
    }
}
