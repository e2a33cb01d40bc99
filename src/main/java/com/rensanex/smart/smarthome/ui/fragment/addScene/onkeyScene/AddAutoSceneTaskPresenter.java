/*
 * Sends scene requests to the server and hands the outcomes to the attached view. Each method
 * returns at once if no view is attached. It then builds a query map from the app id, tenant id
 * and current timestamp, signs it with StringUtil.toEncryption, and calls deviceApi with the
 * view's schedulers applied before subscribing. The callbacks check mView again because the view
 * may detach before the response arrives.
 */
package com.rensanex.smart.smarthome.ui.fragment.addScene.onkeyScene;

import com.rensanex.smart.smarthome.bean.AddSceneResult;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.AutoScenePresenterImpl;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * appId, tenantId, deviceApi and mView are inherited from AutoScenePresenterImpl and are shared by
 * both requests.
 */
public class AddAutoSceneTaskPresenter extends AutoScenePresenterImpl<AddSceneTaskContract.View> implements AddSceneTaskContract.Presenter {

    @Override
    public void addOneKeyScene(SceneCommonBean sceneCommonBean) {
        if (mView == null) {
            return;
        }
        HashMap<String, String> dokenMap = new HashMap<>();
        dokenMap.put("appUuid", appId);
        dokenMap.put("tenantUuid", tenantId);
        dokenMap.put("ts", "" + System.currentTimeMillis());
        String[] key = new String[]{"appUuid", "tenantUuid", "ts"};
        // The key names are sorted alphabetically before toEncryption receives them together with
        // the value map, so the order written in the array does not matter.
        Arrays.sort(key);
        HashMap<String, String> queryParamMap = StringUtil.toEncryption(key, dokenMap);
        // Overwrites the home id on the caller's own bean with the current one from HomeIdManager,
        // so the caller sees the change too.
        sceneCommonBean.setHomeId(HomeIdManager.getInstance().getHomeId());
        deviceApi.addScene(queryParamMap, sceneCommonBean)
                .compose(mView.applySchedulers())
                .subscribe(new RequestCallBack<AddSceneResult>() {
                    @Override
                    public void success(AddSceneResult result) {
                        if (mView != null) {
                            mView.addOneKeySceneSuccess();
                        }
                    }

                    @Override
                    public void fail(String errcode, String msg) {
                        if (mView != null) {
                            mView.addOneKeySceneFailed(msg);
                        }
                    }
                });
    }

    @Override
    public void getSceneCommandDeviceList(SceneCommonItemBean commonBean) {
        if (mView == null) {
            return;
        }
        HashMap<String, String> dokenMap = new HashMap<>();
        dokenMap.put("appUuid", appId);
        dokenMap.put("tenantUuid", tenantId);
        dokenMap.put("ts", "" + System.currentTimeMillis());
        dokenMap.put("pageIndex", "1");
        dokenMap.put("pageSize", "1");
        dokenMap.put("deviceId", commonBean.getDeviceId());
        String[] key = new String[]{"appUuid", "tenantUuid", "ts", "classId"};
        Arrays.sort(key);
        HashMap<String, String> queryParamMap = StringUtil.toEncryption(key, dokenMap);
        deviceApi.getScenesCommandDeviceList(queryParamMap)
                .compose(mView.applySchedulers())
                .subscribe(new RequestCallBack<List<GetSceneDeviceResultBean>>() {
                    @Override
                    public void success(List<GetSceneDeviceResultBean> list) {
                        if (mView != null) {
                            mView.getSceneCommandDeviceListResult(list, commonBean);
                        }
                    }

                    @Override
                    public void fail(String errcode, String msg) {

                    }
                });
    }
}
