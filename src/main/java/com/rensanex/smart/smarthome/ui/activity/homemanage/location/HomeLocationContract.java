package com.rensanex.smart.smarthome.ui.activity.homemanage.location;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.HashMap;

/**
 * Contract of the map screens (AMap and Google) that set a home's location. The address search
 * and geocoding run in the map SDKs, so only the save goes through the presenter.
 */
public class HomeLocationContract {
    /**
     * Result callbacks from the presenter. They are made only while the view is attached.
     */
    interface View extends BaseView {
        void updateHomeSuccess(Boolean isUploadHomeSuccess);

        void updateHomeFail(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * businessMap holds homeId and homeName, plus address, city, latitude and longitude when
         * a place was picked; it is sent as the JSON body.
         */
        void updateHome(MVPBaseActivity mvpBaseActivity, HashMap<String, Object> businessMap);
    }
}
