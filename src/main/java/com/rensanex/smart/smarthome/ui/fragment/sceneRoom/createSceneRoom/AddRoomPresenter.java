/*
 * Creates a room in the current home: builds the timestamped header map, puts the home id and the
 * name into a body map, posts both through deviceApi.addRoom, and tells the view whether the call
 * succeeded.
 */
package com.rensanex.smart.smarthome.ui.fragment.sceneRoom.createSceneRoom;

import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class AddRoomPresenter extends BasePresenterImpl<AddRoomContract.View> implements AddRoomContract.Presenter {

    /**
     * Assumes the attached view is a BaseSceneFragment, otherwise the cast throws
     * ClassCastException; the activity it returns is cast to MVPBaseActivity.
     */
    public MVPBaseActivity getActivity() {
        return (MVPBaseActivity) ((BaseSceneFragment) mView).getActivity();
    }

    @Override
    public void addRoom(String s) {

        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        String[] arr = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(arr);
        HashMap<String, String> headers = StringUtil.toEncryption(arr, params);

        HashMap<String, String> bodyMap = new HashMap<>();
        // The home id is read from the HomeIdManager singleton at call time, not passed in by the
        // view.
        bodyMap.put("homeId", HomeIdManager.getInstance().getHomeId());
        bodyMap.put("roomName", s);

        deviceApi.addRoom(headers, bodyMap)
                .compose(getActivity().applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String baseBean) {
                        if (mView != null) {
                            mView.addRoomSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // The error code and text are dropped; the view only learns that the call
                        // failed.
                        if (mView != null) {
                            mView.addRoomFailed();
                        }
                    }
                });
    }
}
