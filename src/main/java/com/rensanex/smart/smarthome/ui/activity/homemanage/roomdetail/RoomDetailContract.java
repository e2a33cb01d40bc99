/*
 * Declares both halves of the room detail screen: View lists the callbacks RoomDetailActivity
 * implements, and Presenter lists the requests RoomDetailPresenter sends. Each request has one
 * success and one failure callback.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.roomdetail;

import com.rensanex.smart.smarthome.bean.RoomDeviceBean;
import com.rensanex.smart.smarthome.bean.RoomInfoBean;
import com.rensanex.smart.smarthome.mvp.BasePresenter;
import com.rensanex.smart.smarthome.mvp.BaseView;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;

import java.util.List;

public class RoomDetailContract {
    /**
     * getRoomDetailFail takes the message first and the code second, the reverse of
     * RequestCallBack.fail. It is the only failure callback that receives the code.
     */
    interface View extends BaseView {
        //查询房间详情成功
        void getRoomDetailSuccess(RoomInfoBean roomInfoBean);

        //查询房间详情失败
        void getRoomDetailFail(String errorStr,String errorCode);

        //获取空闲设备列表
        void getFreeDevListSuccess(List<RoomDeviceBean> roomDeviceBeans);

        //获取空闲设备列表失败
        void getFreeDevListFail(String errorStr);

        //修改房间名称成功
        void updateRoomSuccess(String msg);

        //修改房间名称失败
        void updateRoomFail(String errorStr);

        //设备进入房间成功
        void deviceInRoomSuccess(String msg);

        //设备进入房间失败
        void deviceInRoomFail(String errorStr);

        //设备出房间成功
        void deviceOutRoomSuccess(String msg);

        //设备出房间失败
        void deviceOutRoomFail(String errorStr);
    }

    /**
     * Every request takes the calling activity, whose applySchedulers transformer the presenter
     * applies to the call.
     */
    interface Presenter extends BasePresenter<View> {
        //查询房间详情
        void getRoomDetail(MVPBaseActivity activity, String roomId);

        //获取空闲设备列表
        void getFreeDevList(MVPBaseActivity activity, String homeId, String roomId);

        //修改房间名称
        void updateRoom(MVPBaseActivity activity,String roomId, String roomName);

        //设备进入房间
        void deviceInRoom(MVPBaseActivity activity,String roomId, String deviceId);

        //设备出房间
        void deviceOutRoom(MVPBaseActivity activity,String roomId, String deviceId);
    }
}
