/*
 * Defines the interfaces that connect the house-binding screen to its presenter. The presenter
 * issues community, area, area-detail, member and bind requests. Each outcome comes back to the
 * view through a matching success or failure callback.
 */
package com.rensanex.smart.smarthome.ui.activity.house.bindhouse;

import com.rensanex.smart.smarthome.bean.AreaDetailsInfoBean;
import com.rensanex.smart.smarthome.bean.AreaInfoBean;
import com.rensanex.smart.smarthome.bean.CommunityInfoDetailsBean;
import com.rensanex.smart.smarthome.bean.CommunityResidentInfo;
import com.rensanex.smart.smarthome.bean.MemberInfoBeanDTO;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class BindHouseContract {
    interface View extends BaseView {

        void getCommunityInfoSuccess(CommunityInfoDetailsBean communityAuthStatus);

        void getCommunityInfoFail(String msg);

        void getAreaInfoSuccess(AreaInfoBean areaInfo);

        void getAreaInfoFail(String msg);

        void getAreaDetailsInfoSuccess(List<AreaDetailsInfoBean> areaDetailsInfo);

        void getAreaDetailsInfoFail(String msg);

        void bindCommunitySuccess();

        /**
         * Unlike the other failure callbacks, this one receives the server error code as well as
         * the message.
         */
        void bindCommunityFail(String errCode, String errStr);

        void getMemberInfoSuccess(CommunityResidentInfo data);

        void getMemberInfoFail(String errorMsg);
    }

    interface Presenter extends BasePresenter<BindHouseContract.View> {

        void getCommunityInfo(MVPBaseActivity activity, String communityId);

        void getAreaInfo(MVPBaseActivity activity, String communityId);

        /**
         * belongTo may be empty, in which case the request leaves it out.
         */
        void getAreaDetailsInfo(MVPBaseActivity activity, int areaLevel, String communityId, String belongTo);

        void bindCommunity(MVPBaseActivity activity,String areaId,String communityId, MemberInfoBeanDTO memberInfoBeanDTO);

        /**
         * A userId of -1 leaves the user id out of the request.
         */
        void getMemberInfo(MVPBaseActivity activity, long userId);
    }
}
