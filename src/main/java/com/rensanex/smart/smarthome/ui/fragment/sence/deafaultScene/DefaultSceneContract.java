/*
 * Declares the presenter and view pair for the default scene list. The presenter loads pages, with
 * fromRefresh restarting at page 1, or re-reads everything loaded so far. The view receives pages,
 * cached lists, failures and an offline state.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.deafaultScene;

import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class DefaultSceneContract {

    interface Presenter extends BasePresenter<View> {
        void getDefaultSceneList(MVPBaseActivity mContext, boolean fromRefresh);

        void refreshWhenClick(MVPBaseActivity mContext);

    }

    interface View extends BaseView {
        /**
         * pageIndex is the page the records belong to, and the fragment clears its list when it is
         * 1.
         */
        void getDefaultSceneListSuccess(SceneCustomBean sceneCustomBean, int pageIndex);

        void getDefaultSceneListFail(String msg);

        void showOffLine();

        void getDefaultSceneListSuccessCache(SceneCustomBean sceneCustomBean);

        void refreshWhenClickResult(SceneCustomBean sceneCustomBean);
    }
}
