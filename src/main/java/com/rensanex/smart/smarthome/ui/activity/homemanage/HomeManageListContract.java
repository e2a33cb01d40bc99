/*
 * Pairs each presenter request with the view callbacks it ends in: getHomeList with
 * getHomeListSuccess or getHomeListFail, and createDefaultHome with createDefaultHomeSuccess or
 * createDefaultHomeFail.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage;

import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

/**
 * description  home manage list contract
 */
public class HomeManageListContract {

    interface View extends BaseView {

        void getHomeListSuccess(List<HomeInfoBean> homeListBeans);

        void getHomeListFail(String errorMsg);

        void createDefaultHomeSuccess(HomeInfoBean homeInfoBean);

        void createDefaultHomeFail(String errorMsg);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * The activity is passed so the presenter can apply that activity's schedulers to the
         * request.
         */
        void getHomeList(MVPBaseActivity activity);

        void createDefaultHome(MVPBaseActivity activity);
    }
}
