/*
 * Pairs the requests the fragment makes on its presenter with the callbacks the presenter makes
 * back on the fragment for the scene device picker.
 */
package com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget;

import com.rensanex.smart.smarthome.bean.GetDeviceTypeListResult;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

import java.util.List;

public class OperateDeviceContract {

    public interface Presenter extends BasePresenter<View> {

        void getSceneConditionDeviceList(int classID, boolean refresh);

        void getSceneCommandDeviceList(int classID, boolean refresh);

        void getRoomList();
    }

    public interface View extends BaseView {

        void getDeviceTypeListResultBack(GetDeviceTypeListResult getDeviceTypeListResult);

        /**
         * pageIndex is the page the presenter asked for, starting at 1; the view clears its list
         * when it is 1.
         */
        void getSceneConditionDeviceListResult(List<GetSceneDeviceResultBean> datas,int pageIndex);

        void getSceneCommandDeviceListResult(List<GetSceneDeviceResultBean> datas,int pageIndex);

    }
}
