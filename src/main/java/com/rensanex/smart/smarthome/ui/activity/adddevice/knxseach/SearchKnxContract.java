/*
 * The view receives the random string requested through getRandom(length), which SearchKnxActivity
 * turns into its search request.
 */
package com.rensanex.smart.smarthome.ui.activity.adddevice.knxseach;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

public class SearchKnxContract {
    interface View extends BaseView {
        void randomResult(String result);
    }

    interface Presenter extends BasePresenter<View> {
        void getRandom(int length);
    }
}
