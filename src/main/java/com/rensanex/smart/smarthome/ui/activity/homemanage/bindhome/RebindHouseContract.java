/*
 * Declares the MVP contract between RebindHouseActivity and its presenter: each Presenter request
 * is answered by a matching Success or Fail callback on View, and each Fail callback carries a
 * message string.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.bindhome;

import com.rensanex.smart.smarthome.bean.AreaDetailsInfoBean;
import com.rensanex.smart.smarthome.bean.AreaInfoBean;
import com.rensanex.smart.smarthome.bean.CommunityInfoDetailsBean;
import com.rensanex.smart.smarthome.bean.MemberInfoBeanDTO;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class RebindHouseContract {
    /**
     * RebindHouseActivity implements these callbacks and dismisses its waiting dialog in most of
     * them.
     */
    interface View extends BaseView {

        void getAreaInfoSuccess(AreaInfoBean areaInfoBean);

        void getAreaInfoFail(String msg);

        void getAreaDetailsInfoSuccess(List<AreaDetailsInfoBean> beanList);

        void getAreaDetailsInfoFail(String msg);

        void bindCommunitySuccess();

        void bindCommunityFail(String msg);

        void unBindCommunitySuccess();

        void unBindCommunityFail(String msg);

        void cancelBindCommunitySuccess();

        void cancelBindCommunityFail(String msg);

        void getBindCommunityInfoSuccess(CommunityInfoDetailsBean communityInfoDetailsBean);

        void getBindCommunityInfoFail(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void getAreaInfo(MVPBaseActivity context, String communityId);

        /**
         * Takes the level being chosen and a parent id along with the community id; answered by
         * getAreaDetailsInfoSuccess or getAreaDetailsInfoFail.
         */
        void getAreaDetailsInfo(MVPBaseActivity context, int areaLevel, String communityId, String parentId);

        /**
         * Takes a park id and a member info DTO besides the community id; answered by
         * bindCommunitySuccess or bindCommunityFail.
         */
        void bindCommunity(MVPBaseActivity context,String parkId,String communityId, MemberInfoBeanDTO memberInfoBeanDTO);

        void unBindCommunity(MVPBaseActivity context);

        void cancelBindCommunity(MVPBaseActivity context);

        /**
         * Answered by getBindCommunityInfoSuccess or getBindCommunityInfoFail; the activity calls
         * it on every resume.
         */
        void getBindCommunityInfo(MVPBaseActivity context);
    }
}
