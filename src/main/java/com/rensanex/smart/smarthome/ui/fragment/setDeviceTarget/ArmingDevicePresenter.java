/*
 * Fetches the home's arming-condition devices or arming-command devices from deviceApi and hands
 * each list to the attached view. Both requests build the same parameter map of app id, tenant id,
 * current timestamp and home id, sort the key names, and pass names and map through
 * StringUtil.toEncryption before sending. Requests run on the schedulers of the hosting activity,
 * which is reached by casting the view to a fragment, so nothing is sent once that fragment has no
 * activity.
 */
package com.rensanex.smart.smarthome.ui.fragment.setDeviceTarget;

import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.http.HttpStatusCode;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ArmingDevicePresenter extends BasePresenterImpl<ArmingDeviceContract.View>
        implements ArmingDeviceContract.Presenter {



    @Override
    public void getArmingCondition() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        // Milliseconds as a decimal string, read on each call, so every request carries a fresh
        // value.
        params.put("ts", System.currentTimeMillis() + "");
        params.put("homeId", HomeIdManager.getInstance().getHomeId());

        // Key names given to toEncryption; after sorting they read appUuid, homeId, tenantUuid,
        // ts.
        String[] sort = {"appUuid", "tenantUuid", "ts", "homeId"};
        Arrays.sort(sort);
        HashMap<String, String> encryptionParams = StringUtil.toEncryption(sort, params);
        // Skipped when the fragment is detached, since the scheduler transformer comes from the
        // activity; the view then gets no callback.
        if (getActivity() != null) {
            deviceApi.getArmingCondition(encryptionParams).compose(getActivity().applySchedulers())
                    .subscribe(new RequestCallBack<List<GetSceneDeviceResultBean>>() {

                        @Override
                        public void success(List<GetSceneDeviceResultBean> results) {
                            // mView may have been cleared while the request was in flight; the
                            // results are then dropped.
                            if (mView != null) {
                                mView.getArmingConditionResult(results);
                            }
                        }

                        @Override
                        public void fail(String result, String reason) {
                            // A failure only shows a toast; the view is not called.
                            ToastUtils.show(HttpStatusCode.getCodeMessage(reason, result));
                        }
                    });
        }

    }

    @Override
    public void getArmingCommand() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        params.put("homeId", HomeIdManager.getInstance().getHomeId());

        String[] sort = {"appUuid", "tenantUuid", "ts", "homeId"};
        Arrays.sort(sort);
        HashMap<String, String> encryptionParams = StringUtil.toEncryption(sort, params);
        // Same guard as for conditions: no activity means no request and no callback.
        if (getActivity() != null) {
            deviceApi.getArmingCommand(encryptionParams).compose(getActivity().applySchedulers())
                    .subscribe(new RequestCallBack<List<GetSceneDeviceResultBean>>() {

                        @Override
                        public void success(List<GetSceneDeviceResultBean> results) {
                            if (mView != null) {
                                // Delivered to the command callback, not the condition one, so the
                                // fragment knows which list arrived.
                                mView.getArmingCommandResult(results);
                            }
                        }

                        @Override
                        public void fail(String result, String reason) {
                            ToastUtils.show(HttpStatusCode.getCodeMessage(reason, result));
                        }
                    });
        }


    }


    /**
     * Requires the view to be a BaseSceneFragment hosted by an MVPBaseActivity, or a cast fails.
     * Returns null while the fragment is not attached to an activity.
     */
    public MVPBaseActivity getActivity() {
        return (MVPBaseActivity) ((BaseSceneFragment) mView).getActivity();
    }


}
