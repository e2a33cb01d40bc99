/*
 * Declares the home screen contract. Each Presenter request takes the hosting MVPBaseActivity.
 * Results come back through View methods, with separate callbacks for cached data (the ...Cache
 * methods) and for live results or failures. Both interfaces are package-private, so only code in
 * this package can implement or call them.
 */
package com.rensanex.smart.smarthome.ui.fragment.home;

import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.WeatherBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class HomeContract {
    /**
     * The homeListResult, onWeather and getHomeRoleResult callbacks may be called with data from
     * the cache as well as from the network. The ...Cache variants are used only when the
     * presenter reads the cache alone.
     */
    interface View extends BaseView {
        void homeListResult(List<HomeInfoBean> list);

        void onWeather(WeatherBean weatherBean);

        void onWeatherFail(String message);

        void createDefaultHomeSuccess(HomeInfoBean homeInfoBeanList);

        void createDefaultHomeFail(String msg);

        void switchHomeSuccess(HomeInfoBean homeInfoBean);

        void homeListResultCache(List<HomeInfoBean> list);

        void onWeatherCache(WeatherBean weatherBean);

        void getHomeRoleResultCache(HomeRoleInfoBean list);

        void getHomeRoleResult(HomeRoleInfoBean list);

        void getHomeRoleFail(String msg);
    }


    interface Presenter extends BasePresenter<View> {
        /**
         * Each method takes the activity so that the presenter can apply that activity's
         * schedulers to the request.
         */
        void getHomeList(MVPBaseActivity activity);
        void switchHome(MVPBaseActivity activity, HomeInfoBean homeInfoBean);

        void getWeather(MVPBaseActivity activity);

        void getHomeRole(MVPBaseActivity activity);

        void createDefaultHome(MVPBaseActivity activity);

        void getGateWayList(MVPBaseActivity activity);
    }
}
