/*
 * Declares the room picker's list callback and the presenter call that fetches the rooms.
 */
package com.rensanex.smart.smarthome.ui.fragment.sceneRoom.selectSceneRoom;

import com.rensanex.smart.smarthome.bean.GetDeviceTypeListResult;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;

public class SelectRoomContract {

    public interface View extends BaseView {


        /**
         * Receives the server response whose room types fill the picker list.
         */
        void getRoomListResultBack(GetDeviceTypeListResult result);

    }

    public interface Presenter extends BasePresenter<View> {

        void getRoomList();

    }
}
