/*
 * Declares the view callbacks and the presenter call for saving a home background, which
 * HomeBackgroundPreviewActivity and HomeBackgroundPreviewPresenter implement.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.homebackground;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.io.File;

public class HomeBackgroundPreviewContract {
    interface View extends BaseView {

        void setHomeBackgroundSuccess(String response);

        void setHomeBackgroundFail(String message);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * file may be null, in which case only bgName identifies the image.
         */
        void setHomeBackground(MVPBaseActivity activity, String homeId, File file, String bgName);
    }
}
