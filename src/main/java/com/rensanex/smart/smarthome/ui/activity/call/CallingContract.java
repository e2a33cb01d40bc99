/*
 * Declares the MVP pair for the in-call screen. Given the activity, the presenter uploads monitor
 * or call pictures for a record, fetches lock data, sends a monitoring command and loads device
 * main info, then answers through the View. Presenter is package-private; View is public.
 */
package com.rensanex.smart.smarthome.ui.activity.call;

import com.rensanex.smart.smarthome.bean.DeviceMainInfoResultBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class CallingContract {
    interface Presenter extends BasePresenter<View> {

        void uploadMonitorPic(MVPBaseActivity mvpBaseActivity, String recordId, List<String> paths);

        void uploadCallPic(MVPBaseActivity mvpBaseActivity, String recordId, List<String> paths);

        void getLockList(MVPBaseActivity mvpBaseActivity, String deviceId, String deviceNumber);

        void monitoringDevice(MVPBaseActivity mvpBaseActivity, String targetId, int type, String id, String deviceIdStr);


        void getDevicesMainInfo(MVPBaseActivity mvpBaseActivity, String deviceNumber);

    }

    public interface View extends BaseView {


        /**
         * Unlike CallRecordDetailContract's callback of the same name, this one takes device id
         * and number strings instead of a JSONArray.
         */
        void getLockListResult(String deviceId, String deviceNumber);

        void monitoringDeviceResult(String hexMsg, int action);

        void devicesMainInfoResult(DeviceMainInfoResultBean item);

    }
}
