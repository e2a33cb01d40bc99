/*
 * Declares the home-location contract: the presenter sends a home's new coordinates, and the view
 * is told of success or receives the failure text.
 */
package com.rensanex.smart.smarthome.ui.activity.familymanagement;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class FamilyManagementContract {

    interface Presenter extends BasePresenter<View> {
        void updateHome(MVPBaseActivity activity, String homeId, String lat, String lng);

    }

    interface View extends BaseView {
        void updateSuccess();

        void updateFail(String code);
    }
}
