/*
 * Interfaces linking the one-key scene list screen to its presenter: the presenter fetches pages
 * or reloads the list and answers through the view callbacks.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.oneKeyScene;

import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class OneKeySceneContract {
    interface View extends BaseView {
        void getOnekeySceneListFail(String errStr);

        /**
         * pageIndex is the page this result was fetched for; 1 means the list should be replaced
         * rather than appended.
         */
        void getOnekeySceneListSuccess(SceneCustomBean sceneCustomBean, int pageIndex);

        void getOnekeySceneListSuccessCache(SceneCustomBean sceneCustomBean);

        void showOffLine();

        void refreshWhenClickResult(SceneCustomBean sceneCustomBean);
    }

    interface Presenter extends BasePresenter<View> {
        void getOnekeySceneList(MVPBaseActivity activity, boolean isRefresh);

        void refreshWhenClick(MVPBaseActivity activity);

    }
}
