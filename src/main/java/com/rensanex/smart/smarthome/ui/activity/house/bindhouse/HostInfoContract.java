/*
 * Pairs the host info screen with its presenter. The presenter loads member info and withdraws or
 * unbinds the community binding. Each request answers through a success callback or a failure
 * callback carrying the error message.
 */
package com.rensanex.smart.smarthome.ui.activity.house.bindhouse;

import com.rensanex.smart.smarthome.bean.CommunityResidentInfo;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class HostInfoContract {
    interface View extends BaseView {
        void getMemberInfoSuccess(CommunityResidentInfo bean);

        void getMemberInfoFail(String errorMsg);

        void cancelBindCommunitySuccess();

        void cancelBindCommunityFail(String errorMsg);

        void unBindCommunitySuccess();

        void unBindCommunityFail(String errorMsg);
    }

    interface Presenter extends BasePresenter<HostInfoContract.View> {

        /**
         * A userId of -1 is left out of the request.
         */
        void getMemberInfo(MVPBaseActivity activity, long userId);

        void cancelBindCommunity(MVPBaseActivity activity);

        void unBindCommunity(MVPBaseActivity activity);
    }
}
