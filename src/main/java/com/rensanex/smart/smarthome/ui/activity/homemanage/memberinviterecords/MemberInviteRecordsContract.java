/*
 * Pairs the invite-records screen with its presenter. The view receives either the record list or
 * an error string. The presenter takes the home id to query and the calling activity, whose
 * applySchedulers transformer wraps the request.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.memberinviterecords;

import com.rensanex.smart.smarthome.bean.InviteRecordsBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class MemberInviteRecordsContract {

    interface View extends BaseView {

        void getInviteRecordsSuccess(List<InviteRecordsBean> inviteRecordsBeans);

        void getInviteRecordsFail(String errorStr);
    }

    interface Presenter extends BasePresenter<MemberInviteRecordsContract.View> {

        void getInviteRecords(MVPBaseActivity mvpBaseActivity,String homeId);
    }
}
