/*
 * Declares the MVP pair for the call-record detail screen. The presenter takes the activity plus
 * ids to fetch monitor or call record details or lock data, and answers through the View. Both
 * detail fetches share one failure callback.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import com.rensanex.smart.smarthome.bean.CallRecordDetailBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import org.json.JSONArray;

public class CallRecordDetailContract {
    interface Presenter extends BasePresenter<View> {

        void getMonitorRecordDetail(MVPBaseActivity mvpBaseActivity, String uuid);

        void getCallRecordDetail(MVPBaseActivity mvpBaseActivity, String uuid);

        void getLockList(MVPBaseActivity mvpBaseActivity, String deviceId, String deviceNumber);
    }

    public interface View extends BaseView {
        void getRecordDetailFail(String msg);

        void getMonitorRecordDetailSuccess(CallRecordDetailBean callRecordDetailBean);

        void getCallRecordDetailSuccess(CallRecordDetailBean callRecordDetailBean);

        /**
         * The presenter passes null here for an empty reply, for no matching device with locks,
         * and for a failed request.
         */
        void getLockListResult(JSONArray jsonArray);

    }
}
