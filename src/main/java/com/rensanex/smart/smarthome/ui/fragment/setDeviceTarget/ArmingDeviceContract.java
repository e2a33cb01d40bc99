/*
 * Defines the MVP pair for listing devices usable in an arming scene: the presenter fetches either
 * arming conditions or arming commands, and the view gets each list through its matching callback.
 */
package com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget;

import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

import java.util.List;

public class ArmingDeviceContract {

    public interface View extends BaseView {

        void getArmingConditionResult(List<GetSceneDeviceResultBean> results);

        void getArmingCommandResult(List<GetSceneDeviceResultBean> results);
    }

    public interface Presenter extends BasePresenter<ArmingDeviceContract.View> {

        void getArmingCondition();

        void getArmingCommand();
    }


}
