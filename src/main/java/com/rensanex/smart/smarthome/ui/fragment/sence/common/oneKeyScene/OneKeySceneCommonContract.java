/*
 * Declares the contract between a screen that lists one-key scenes and its presenter. The
 * presenter loads the list a page at a time and submits each scene's common flag, and it answers
 * through the matching view callbacks.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.common.oneKeyScene;

import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.scene.common.SceneCommonActivity;

import java.util.List;

public class OneKeySceneCommonContract {
    interface Presenter extends BasePresenter<View> {
        void getOnekeySceneList(MVPBaseActivity activity, boolean isRefresh);

        void commonScenes(MVPBaseActivity activity, List<SceneCommonActivity.SceneCommonBean> sceneCommonBeans);
    }

    interface View extends BaseView {
        void getOnekeySceneListFail(String errStr);

        /**
         * pageIndex is the page these records were fetched as; a value of 1 tells the receiver to
         * replace what it shows rather than append.
         */
        void getOnekeySceneListSuccess(SceneCustomBean sceneCustomBean, int pageIndex);
        void commonScenesSuccess();
    }
}
