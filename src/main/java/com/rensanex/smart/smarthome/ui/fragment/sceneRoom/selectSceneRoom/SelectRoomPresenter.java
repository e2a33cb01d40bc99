/*
 * Fetches the room list of the current home through deviceApi.getDeviceTypeList and hands a
 * successful response to the view; failures are not reported. It reads the home id from Hawk
 * storage and needs the attached view to be a BaseSceneFragment that currently has an activity.
 */
package com.rensanex.smart.smarthome.ui.fragment.sceneRoom.selectSceneRoom;

import com.rensanex.smart.smarthome.bean.GetDeviceTypeListResult;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.HashMap;

public class SelectRoomPresenter extends BasePresenterImpl<SelectRoomContract.View> implements SelectRoomContract.Presenter {

    @Override
    public void getRoomList() {

        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        // The Hawk value under "now_home_id" is cast to String and added to the map, while the key
        // array below names only appUuid, tenantUuid and ts.
        params.put("homeId", (String) Hawk.get("now_home_id"));
        String[] arr = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(arr);
        HashMap<String, String> headers = StringUtil.toEncryption(arr, params);
        // Stops before any request when the fragment has no activity to supply schedulers.
        if(getActivity()==null){
            return;
        }
        deviceApi.getDeviceTypeList(headers)
                .compose(getActivity().applySchedulers())
                .subscribe(new RequestCallBack<GetDeviceTypeListResult>() {
                    @Override
                    public void success(GetDeviceTypeListResult baseBean) {
                        if (mView != null) {
                            mView.getRoomListResultBack(baseBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {

                    }
                });
    }

    /**
     * Casts the attached view to BaseSceneFragment and its activity to MVPBaseActivity; the result
     * is null when the fragment is not attached to an activity.
     */
    public MVPBaseActivity getActivity() {
        return (MVPBaseActivity) ((BaseSceneFragment) mView).getActivity();
    }
}
