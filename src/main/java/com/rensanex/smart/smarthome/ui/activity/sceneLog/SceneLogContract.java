/*
 * Defines the two sides of the scene log screen: the callbacks the view receives, and the load and
 * clear requests the presenter serves.
 */
package com.rensanex.smart.smarthome.ui.activity.sceneLog;

import com.rensanex.smart.smarthome.bean.SceneLogResultBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class SceneLogContract {
    interface View extends BaseView {
        /**
         * pageIndex is the page the data belongs to, and 1 tells the view to replace its list
         * instead of appending.
         */
        void getSceneLogScuccess(SceneLogResultBean sceneLogResultBean, int pageIndex);

        void getSceneLogFailed();

        void clearLogSuccess();

        void clearLogFailed(String error);

    }

    interface Presenter extends BasePresenter<View> {
        /**
         * 获取日志
         *
         * @param baseActivity
         * @param isRefresh
         */
        void getSceneLog(MVPBaseActivity baseActivity, boolean isRefresh);

        /**
         * 清空日志
         *
         * @param baseActivity
         */
        void clearSceneLog(MVPBaseActivity baseActivity);
    }
}
