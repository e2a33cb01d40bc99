/*
 * Declares both sides of the home-location screen: the requests the screen asks the presenter to
 * make, and the view callbacks the presenter answers with.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.location;

import com.rensanex.smart.smarthome.bean.GeocoderRootBean;
import com.rensanex.smart.smarthome.bean.SearchPoisBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.HashMap;
import java.util.List;

public class HomeLocationOsmdroidContract {
    /**
     * Both geocode results arrive as GeocoderRootBean, so which callback fires is what tells them
     * apart.
     */
    interface View extends BaseView{
        void searchAddressList(List<SearchPoisBean> list);
        void getLocationGgeocoderResult(GeocoderRootBean geocoderRootBean);
        void getCityResult(GeocoderRootBean geocoderRootBean);
        void updateHomeSuccess(Boolean isUploadHomeSuccess);
        void updateHomeFail(String msg);
    }
    /**
     * The activity argument supplies the schedulers that each request runs with.
     */
    interface Presenter extends BasePresenter<View> {
        void getSearch(MVPBaseActivity activity, String keyWord);

        void getSearchGov(MVPBaseActivity activity,String keyWord, String point);

        void getLocationGgeocoder(MVPBaseActivity activity, String lon, String lat);

        void getCity(MVPBaseActivity activity, String lon, String lat);

        void updateHome(MVPBaseActivity mvpBaseActivity, HashMap<String, Object> businessMap);
    }
}
