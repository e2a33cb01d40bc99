/*
 * Sends the room detail screen's requests and reports each result to the attached
 * RoomDetailContract.View. Every method signs a query map of appUuid, tenantUuid and a millisecond
 * timestamp through StringUtil.toEncryption. The reads add homeId or roomId to that signed map,
 * while the rename and move calls put their data in a separate body map. Replies arrive on a
 * RequestCallBack and go to the matching success or fail method, and are dropped when mView is
 * null. The presenter keeps no state of its own, so the activity decides the order of calls, such
 * as refetching both lists after a move.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.roomdetail;

import com.rensanex.smart.smarthome.bean.RoomDeviceBean;
import com.rensanex.smart.smarthome.bean.RoomInfoBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RoomDetailPresenter extends BasePresenterImpl<RoomDetailContract.View> implements RoomDetailContract.Presenter {

    @Override
    public void getRoomDetail(MVPBaseActivity context, String roomId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        params.put("roomId", roomId);
        // After sorting, the keys are in the order appUuid, roomId, tenantUuid, ts; the array must
        // list the same keys that were put into params.
        String[] pas = new String[]{"appUuid", "tenantUuid", "ts", "roomId"};
        Arrays.sort(pas);
        HashMap<String, String> map = StringUtil.toEncryption(pas, params);

        deviceApi.getRoomDetail(map)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<RoomInfoBean>() {
                    @Override
                    public void success(RoomInfoBean roomInfoBean) {
                        if (mView != null) {
                            // roomInfoBean may be null, in which case the activity shows an empty
                            // in-room list.
                            mView.getRoomDetailSuccess(roomInfoBean);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        if (mView != null) {
                            // The arguments are swapped here to fit the View's (message, code)
                            // order, which lets the activity test the code.
                            mView.getRoomDetailFail(errorMsg,errorCode);
                        }
                    }
                });
    }

    @Override
    public void getFreeDevList(MVPBaseActivity context, String homeId, String roomId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        params.put("homeId", homeId);
        params.put("roomId", roomId);
        // Sorted, the keys become appUuid, homeId, roomId, tenantUuid, ts.
        String[] pas = new String[]{"appUuid", "tenantUuid", "ts", "homeId","roomId"};
        Arrays.sort(pas);
        HashMap<String, String> map = StringUtil.toEncryption(pas, params);

        deviceApi.getFreeDevList(map)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<List<RoomDeviceBean>>() {
                    @Override
                    public void success(List<RoomDeviceBean> roomDeviceBeans) {
                        if (mView != null) {
                            // The list is forwarded as received; the activity treats null as
                            // empty.
                            mView.getFreeDevListSuccess(roomDeviceBeans);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.getFreeDevListFail(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void updateRoom(MVPBaseActivity context,String roomId, String roomName) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        // roomId and roomName are left out of the signed keys and travel only in the body map.
        String[] pas = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(pas);
        HashMap<String, String> map = StringUtil.toEncryption(pas, params);

        HashMap<String, String> body = new HashMap<>();
        body.put("roomId", roomId);
        body.put("roomName", roomName);
        deviceApi.updateRoom(map, body)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String data) {
                        if (mView != null) {
                            // The reply body is ignored and the requested roomName is reported
                            // instead, which the activity shows as the new title.
                            mView.updateRoomSuccess(roomName);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.updateRoomFail(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void deviceInRoom(MVPBaseActivity context, String roomId, String deviceId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        String[] pas = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(pas);
        HashMap<String, String> map = StringUtil.toEncryption(pas, params);

        HashMap<String, String> body = new HashMap<>();
        body.put("roomId", roomId);
        // The device id goes under the key "id", not "deviceId"; deviceOutRoom sends the same body
        // shape to its own endpoint.
        body.put("id", deviceId);
        deviceApi.deviceInRoom(map, body)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String data) {
                        if (mView != null) {
                            // data is the server's string reply; the activity ignores it and
                            // refetches both lists.
                            mView.deviceInRoomSuccess(data);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.deviceInRoomFail(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void deviceOutRoom(MVPBaseActivity context, String roomId, String deviceId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        // Signing is identical to deviceInRoom; only the endpoint and the view callbacks differ.
        params.put("ts", System.currentTimeMillis() + "");
        String[] pas = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(pas);
        HashMap<String, String> map = StringUtil.toEncryption(pas, params);

        HashMap<String, String> body = new HashMap<>();
        body.put("roomId", roomId);
        body.put("id", deviceId);
        deviceApi.deviceOutRoom(map, body)
                .compose(context.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String data) {
                        if (mView != null) {
                            mView.deviceOutRoomSuccess(data);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        if (mView != null) {
                            mView.deviceOutRoomFail(errorMsg);
                        }
                    }
                });
    }
}
