/*
 * Pairs the view callbacks with the presenter requests for the auto-scene common list: loading
 * pages of scenes, and saving which scenes are marked common.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.common.autoScene;

import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.scene.common.SceneCommonActivity;

import java.util.List;

public class AutoSceneCommonContract {

    interface View extends BaseView {

        //自定义联动
        void getAutoSceneListFail(String err);

        /**
         * pageIndex is the page the result belongs to. The fragment treats 1 as a fresh load and
         * replaces its list.
         */
        void getAutoSceneListResult(SceneCustomBean sceneCustomBean, int pageIndex);

        //场景常用
        void commonScenesSuccess();

    }

    interface Presenter extends BasePresenter<View> {

        //自定义联动
        void getAutoSceneList(MVPBaseActivity activity, boolean isRefresh);

        //设置常用列表
        void commonScenes(MVPBaseActivity activity, List<SceneCommonActivity.SceneCommonBean> sceneCommonBeans);
    }
}
