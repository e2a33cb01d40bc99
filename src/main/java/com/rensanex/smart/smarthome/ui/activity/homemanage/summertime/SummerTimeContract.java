/*
 * Declares the contract for the summer-time screen: the view receives the success or failure of a
 * home update, and the presenter performs that update from a parameter map.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.summertime;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.HashMap;

public class SummerTimeContract {
    interface View extends BaseView {

        void updateHomeSuccess(Boolean success);

        void updateHomeFail(String errStr);
    }

    interface Presenter extends BasePresenter<View> {
        void updateHome(MVPBaseActivity activity, HashMap<String, Object> businessMap);
    }
}
