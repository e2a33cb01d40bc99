/*
 * Declares the calls between the auto-scene list screen and its presenter: paged list loading,
 * enabling or disabling one scene, and a full refresh. The view side receives list pages, cached
 * lists, failures, switch results and an offline state.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.autoScene;

import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class AutoSceneContract {

    interface Presenter extends BasePresenter<View> {

        //获取场景list
        void getAutoSceneList(MVPBaseActivity mvpBaseActivity, boolean isFirst);

        // 开启 禁用 场景
        void switchScene(MVPBaseActivity mvpBaseActivity,SceneCustomBean.RecordsBean scenesBean);

        void refreshWhenClick(MVPBaseActivity mvpBaseActivity);
    }

    interface View extends BaseView {


        //获取场景结果
        void getAutoSceneListResult(SceneCustomBean sceneCustomBeans, int current);
        void getAutoSceneListResultCache(SceneCustomBean sceneCustomBeans);
        //获取场景失败
        void getAutoSceneListFail(String errStr);
        // 开启 禁用 场景成功
        void switchSceneSuccess(SceneCustomBean.RecordsBean recordsBean);

        // 开启 禁用 场景失败
        void switchSceneFailed(SceneCustomBean.RecordsBean recordsBean);

        void showOffLine();

        void refreshWhenClickResult(SceneCustomBean sceneCustomBean);
    }


}
