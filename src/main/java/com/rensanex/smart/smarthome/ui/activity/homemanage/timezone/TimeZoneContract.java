/*
 * Declares the two sides of the time zone screen: the view receives the outcome of a home update,
 * and the presenter starts that update from an activity and a field map.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.timezone;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.HashMap;

public class TimeZoneContract {

    interface View extends BaseView {

        void updateHomeSuccess(Boolean success);

        void updateHomeFail(String error);
    }

    interface Presenter extends BasePresenter<TimeZoneContract.View> {

        void updateHome(MVPBaseActivity activity, HashMap<String, Object> businessMap);
    }
}
