/*
 * Declares the contract for the device screen. Through its presenter the screen loads the home
 * list, creates a default home, switches homes, loads device classes, areas and the home role, and
 * saves the class and room order; each call takes the calling activity. Each outcome comes back to
 * the View through a success and failure pair. The home list, device classes and home role also
 * have a Cache variant for cached results.
 */
package com.rensanex.smart.smarthome.ui.fragment.device;

import com.rensanex.smart.smarthome.bean.AreaListBean;
import com.rensanex.smart.smarthome.bean.DeviceClassTypeResultBean;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class DeviceContract {
    interface View extends BaseView {
        void homeListFail(String msg);

        void homeListResult(List<HomeInfoBean> list);

        void homeListResultCache(List<HomeInfoBean> list);

        void createDefaultHomeSuccess(HomeInfoBean homeInfoBean);

        void createDefaultHomeFail(String msg);

        /**
         * The home id comes back as a string, although switchHome takes it as an int.
         */
        void switchHomeSuccess(String homeId);

        void switchHomeFail(String msg);

        void getDeviceClassTypeSuccess(DeviceClassTypeResultBean result);

        //缓存数据
        void getDeviceClassTypeSuccessCache(DeviceClassTypeResultBean result);

        void getDeviceClassTypeFail(String msg);

        void queryAreaSuccess(List<AreaListBean> areaListBeanList);

        void queryAreaFail(String msg);

        /**
         * classSortSuccess and roomSortSuccess carry only a flag and no data.
         */
        void classSortSuccess(boolean success);

        void classSortFail(String msg);

        void getHomeRoleResult(HomeRoleInfoBean homeRoleInfoBean);

        void getHomeRoleResultCache(HomeRoleInfoBean homeRoleInfoBean);

        void getHomeRoleFail(String msg);

        void roomSortSuccess(boolean success);

        void roomSortFail(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void getHomeList(MVPBaseActivity activity);

        void createDefaultHome(MVPBaseActivity activity);

        void switchHome(MVPBaseActivity activity, int homeId);

        void getDeviceClassType(MVPBaseActivity activity);

        void queryAreaList(MVPBaseActivity activity, String homeId);

        void classSort(MVPBaseActivity activity, DeviceCustomParamBean deviceCustomParamBean);

        void getHomeRole(MVPBaseActivity activity);

        void roomSort(MVPBaseActivity activity, DeviceCustomParamBean deviceCustomParamBean);
    }
}
