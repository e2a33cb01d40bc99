/*
 * Declares the presenter and view pair for a member's community details: reading the home role,
 * host info and home details, loading, committing or cancelling resident info, unbinding a
 * resident, and binding, cancelling or removing a community binding. Each presenter request has a
 * success and a failure callback on the view; only getHomeRoleFail, bindCommunityFail and
 * getHomeDetailFail also receive an error code, placed after the message.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberdetail.communityinfo;

import com.rensanex.smart.smarthome.bean.CommitResidentDTO;
import com.rensanex.smart.smarthome.bean.CommunityResidentInfo;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.MemberInfoBeanDTO;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

public class MemberCommunityInfoContract {
    interface Presenter extends BasePresenter<MemberCommunityInfoContract.View> {

        void getHomeRole(MVPBaseActivity activity);

        /**
         * Resident calls identify the home by a long homeId, while getHomeDetail takes the home id
         * as a String.
         */
        void getHomeCommunityResidentInfo(MVPBaseActivity activity,int residentType,long homeId);

        /**
         * Cancelling targets a record by its own id rather than by home id, together with the
         * resident type.
         */
        void cancelResidentInfoCommit(MVPBaseActivity activity,int residentType,long id);

        void unbindResident(MVPBaseActivity activity,int residentType, long homeId);

        void bindCommunity(MVPBaseActivity activity, String cityId,String communityId, MemberInfoBeanDTO dto);

        /**
         * This call and unBindCommunity receive only the activity; no community or member value is
         * passed in.
         */
        void cancelBindCommunity(MVPBaseActivity activity);

        void unBindCommunity(MVPBaseActivity activity);

        void commitResidentInfo(MVPBaseActivity activity, CommitResidentDTO dto);

        void getHostInfo(MVPBaseActivity activity);

        void getHomeDetail(MVPBaseActivity activity, String homeId);

    }

    interface View extends BaseView {

        void getHomeRoleResult(HomeRoleInfoBean communityResidentListBean);

        void getHomeRoleFail(String errStr, String errCode);

        void getHomeCommunityResidentInfoSuccess(CommunityResidentInfo communityResidentInfo);

        void getHomeCommunityResidentInfoFail(String errStr);

        void cancelResidentInfoCommitSuccess();

        void cancelResidentInfoCommitFail(String errStr);

        void unbindResidentSuccess();

        void unbindResidentFail(String errStr);

        void bindCommunitySuccess();

        void bindCommunityFail(String errStr, String errCode);

        void cancelBindCommunitySuccess();

        void cancelBindCommunityFail(String errStr);

        void unBindCommunitySuccess();

        void unBindCommunityFail(String errStr);

        void commitResidentInfoSuccess();

        void commitResidentInfoFail(String errStr);


        /**
         * Host info arrives as the same CommunityResidentInfo type that
         * getHomeCommunityResidentInfoSuccess receives.
         */
        void getHostInfoSuccess(CommunityResidentInfo communityResidentInfo);

        void getHostInfoFail(String errStr);

        void getHomeDetailSuccess(HomeInfoBean homeListBean);

        void getHomeDetailFail(String errStr, String errCode);
    }
}
