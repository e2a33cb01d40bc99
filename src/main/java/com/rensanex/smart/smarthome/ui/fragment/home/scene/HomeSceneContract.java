/*
 * Sets out the contract between the home scene screen and its presenter. Presenter lists the
 * requests the screen can make: load the scene list, reload on click, switch a scene and reorder
 * scenes. View lists the callbacks that deliver the results of those requests.
 */
package com.rensanex.smart.smarthome.ui.fragment.home.scene;

import com.rensanex.smart.smarthome.bean.HomeSceneBean;
import com.rensanex.smart.smarthome.bean.SceneSortBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class HomeSceneContract {
    interface View extends BaseView{

        void homeSceneListResultCache(HomeSceneBean homeSceneBean);

        void onHomeSceneListFail(String errMsg);

        void showOffLine();

        void configEmptyLayout(boolean needShow, int resultCode);

        /**
         * pageIndex tells the view which page of the scene list the data belongs to.
         */
        void homeSceneListResult(HomeSceneBean data, int pageIndex);

        /**
         * 刷新不同view
         */
        void refreshWhenClickResult(HomeSceneBean homeSceneBean);

        /**
         * Both switch callbacks pass back the record that was switched.
         */
        void switchSceneSuccess(HomeSceneBean.RecordsBean record);

        void switchSceneFailed(HomeSceneBean.RecordsBean record);

        void sortSceneSuccess();

        void sortSceneFailed();

    }

    interface Presenter extends BasePresenter<View>{

        void getHomeSceneList(MVPBaseActivity activity,boolean needCache);

        void refreshWhenClick(MVPBaseActivity mBaseActivity);

        void switchScene(MVPBaseActivity mBaseActivity, HomeSceneBean.RecordsBean data);

        void sceneSort(MVPBaseActivity activity, SceneSortBean sceneSortBean);
    }
}
