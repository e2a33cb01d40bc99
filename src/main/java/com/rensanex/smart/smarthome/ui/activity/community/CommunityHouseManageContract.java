/*
 * Declares the view and presenter interfaces pairing the community house screen with its
 * presenter; neither adds methods to its base.
 */
package com.rensanex.smart.smarthome.ui.activity.community;

import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

public class CommunityHouseManageContract {
    public interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
