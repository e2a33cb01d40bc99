/*
 * Turns each room-list action into a device API request and reports the outcome to the attached
 * view. Every method builds a query map of appUuid, tenantUuid and a millisecond timestamp, sorts
 * the array of parameter names, and passes both to StringUtil.toEncryption, whose returned map
 * replaces the original. The call runs through the activity's applySchedulers transformer and a
 * RequestCallBack that forwards success or the error text, doing nothing when mView is null. The
 * methods differ in the endpoint and in where room data goes: the query for listing, a plain map
 * for adding, and a JSON body for deleting and sorting.
 */
package com.rensanex.smart.smarthome.ui.activity.homemanage.roomlist;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.DeviceCustomParamBean;
import com.rensanex.smart.smarthome.bean.RoomInfoBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RoomListPresenter extends BasePresenterImpl<RoomListContract.View> implements RoomListContract.Presenter {

    @Override
    public void getHomeRoomList(MVPBaseActivity activity, String homeId) {
        HashMap<String, String> fieldMap = new HashMap<>();
        fieldMap.put("appUuid", appId);
        fieldMap.put("tenantUuid", tenantId);
        fieldMap.put("ts", System.currentTimeMillis() + "");
        fieldMap.put("homeId", homeId);
        String[] params = {"appUuid", "tenantUuid", "ts", "homeId"};
        // Sorting by String order gives appUuid, homeId, tenantUuid, ts, so homeId moves to second
        // place.
        Arrays.sort(params);
        fieldMap = StringUtil.toEncryption(params, fieldMap);
        deviceApi.getRoomList(fieldMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<List<RoomInfoBean>>() {
                    @Override
                    public void success(List<RoomInfoBean> result) {
                        if (null != mView) {
                            mView.getHomeRoomListSuccess(result);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (null != mView) {
                            mView.getHomeRoomListFail(errStr);
                        }
                    }
                });
    }

    @Override
    public void addRoom(MVPBaseActivity activity, String homeId, String roomName) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("appUuid", appId);
        fields.put("tenantUuid", tenantId);
        fields.put("ts", System.currentTimeMillis() + "");
        // Unlike listing, homeId is not among the query names here; it goes in bodyMap.
        String[] params = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(params);
        fields = StringUtil.toEncryption(params, fields);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("homeId", homeId);
        bodyMap.put("roomName", roomName);
        deviceApi.addRoom(fields, bodyMap)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (null != mView) {
                            mView.addRoomSuccess(true);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (null != mView) {
                            mView.addRoomFail(errStr);
                        }
                    }
                });
    }

    @Override
    public void deleteRoom(MVPBaseActivity activity, String roomId, String roomName) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("appUuid", appId);
        fields.put("tenantUuid", tenantId);
        fields.put("ts", System.currentTimeMillis() + "");
        String[] params = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(params);
        fields = StringUtil.toEncryption(params, fields);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("roomId", roomId + "");
        bodyMap.put("roomName", roomName);
        // Gson turns the map into a JSON object holding roomId and roomName, which is sent as a
        // UTF-8 application/json body.
        String strEntity = new Gson().toJson(bodyMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        deviceApi.deleteRoom(fields, body)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String result) {
                        if (null != mView) {
                            mView.deleteRoomSuccess(true);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (null != mView) {
                            mView.deleteRoomFail(errStr);
                        }
                    }
                });
    }

    @Override
    public void roomSort(MVPBaseActivity activity, DeviceCustomParamBean deviceCustomParamBean) {
       HashMap<String, String> fields = new HashMap<>();
        fields.put("appUuid", appId);
        fields.put("tenantUuid", tenantId);
        fields.put("ts", System.currentTimeMillis() + "");
        String[] params = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(params);
        fields = StringUtil.toEncryption(params, fields);
        // The whole bean, including the roomCustomList entries built by setRoomNo, is sent as the
        // JSON body.
        String strEntity = new Gson().toJson(deviceCustomParamBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        deviceApi.roomSort(fields, body)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void success(Object result) {
                        if (null != mView) {
                            mView.roomSortSuccess(true);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (null != mView) {
                            mView.roomSortFail(errStr);
                        }
                    }
                });
    }
}
