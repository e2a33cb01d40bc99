/*
 * Pairs the country code screen's view with a presenter whose one operation, getCountryCode, takes
 * the activity as context.
 */
package com.rensanex.smart.smarthome.ui.activity.countrycode;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class CountryCodeContract {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter<View> {
        void getCountryCode(MVPBaseActivity context);
    }
}
