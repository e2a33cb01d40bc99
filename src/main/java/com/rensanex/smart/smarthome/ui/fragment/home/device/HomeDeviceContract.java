/*
 * Defines the presenter and view contract for the home device list. The presenter loads list
 * pages, refreshes on demand and submits a new device order. The view receives each outcome
 * through a matching callback: a page with its index, a cached list, a failure message, sort
 * success or failure, an offline state, or empty-layout settings.
 */
package com.rensanex.smart.smarthome.ui.fragment.home.device;

import com.rensanex.smart.smarthome.bean.HomeDeviceListBean;
import com.rensanex.smart.smarthome.bean.SceneSortBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class HomeDeviceContract {
    interface Presenter extends BasePresenter<View> {
        void refreshWhenClick(MVPBaseActivity mvpBaseActivity);
        void getHomeDeviceList(MVPBaseActivity mvpBaseActivity,boolean refresh);
        void deviceSort(MVPBaseActivity mvpBaseActivity, SceneSortBean sceneDeviceSortBean);
    }

    interface View extends BaseView {
        void refreshWhenClickResult(HomeDeviceListBean homeListBean);
        /**
         * A pageIndex of 1 means a first page that replaces the list; any other index is appended,
         * as the fragment implements it.
         */
        void homeListResult(HomeDeviceListBean homeListBean,int pageIndex);
        void homeListResultCache(HomeDeviceListBean homeListBean);
        void getHomeDeviceListFail(String msg);
        void sortDeviceSuccess();
        void sortDeviceFailed();
        void configEmptyLayout(boolean isFactory,int fragmentType);
        void showOffLine();
    }

}
