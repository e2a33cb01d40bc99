/*
 * Defines the contract between the default scene screen and its presenter. The presenter loads the
 * scene list one page at a time and submits which scenes are common. The view gets each page, an
 * error text, or a signal that the submission succeeded.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.common.deafaultScene;

import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.scene.common.SceneCommonActivity;

import java.util.List;

 public class DefaultSceneCommonContract {
     interface Presenter extends BasePresenter<View> {

         void getDefaultSceneList(MVPBaseActivity mvpBaseActivity, boolean isRefresh);

         void commonScenes(MVPBaseActivity mvpBaseActivity, List<SceneCommonActivity.SceneCommonBean> sceneCommon);

     }

     interface View extends BaseView {

         void getDefaultSceneListFail(String errCode);

         /**
          * pageIndex is the page this result belongs to, and 1 means the view should replace its
          * list rather than append.
          */
         void getDefaultSceneListSuccess(SceneCustomBean sceneAutoBean, int pageIndex);

         void commonScenesSuccess();
     }
 }
