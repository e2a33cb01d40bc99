/*
 * Declares both sides of the room-list screen: Presenter requests that load, add, delete and
 * reorder rooms, each taking the calling activity, and View callbacks that report the outcome of
 * each request. Each of the four requests has one success and one fail callback, and the fail
 * callbacks carry only a message string.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.roomlist;

import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.RoomInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class RoomListContract {
    interface Presenter extends BasePresenter<View> {
        void getHomeRoomList(MVPBaseActivity activity, String homeId);
        void addRoom(MVPBaseActivity activity, String homeId, String roomName);
        void deleteRoom(MVPBaseActivity activity, String roomId, String roomName);
        void roomSort(MVPBaseActivity activity, DeviceCustomParamBean roomCustomList);
    }

    interface View extends BaseView {
        void getHomeRoomListSuccess(List<RoomInfoBean> result);
        void getHomeRoomListFail(String result);
        void  addRoomSuccess(boolean isSuccess);
        void addRoomFail(String result);
        void  deleteRoomSuccess(boolean isSuccess);
        void deleteRoomFail(String result);
        void  roomSortSuccess(boolean isSuccess);
        void roomSortFail(String result);
    }
}
