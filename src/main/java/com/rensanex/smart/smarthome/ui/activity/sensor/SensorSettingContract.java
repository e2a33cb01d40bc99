/*
 * Declares the two requests the sensor settings screen sends to its presenter and the three
 * callbacks through which their results come back.
 */
package com.rensanex.smart.smarthome.ui.activity.sensor;

import com.rensanex.smart.smarthome.bean.SensorConfigBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class SensorSettingContract {

    interface View extends BaseView {

        void getSensorConfigSuccess(List<SensorConfigBean> sensorConfigBeanList);

        void getSensorConfigFail(String errStr);

        /**
         * On success errStr is empty; on failure it carries the message the screen shows.
         */
        void setSensorConfigResult(boolean isSuccess, String errStr);
    }

    interface Presenter extends BasePresenter<SensorSettingContract.View> {

        void getSensorConfig(MVPBaseActivity context, String roomId);

        void setSensorConfig(MVPBaseActivity context, long deviceId, String roomId, int type);
    }

}
