/*
 * Sends the edited scene from the task screen and fetches one device's details for a task so the
 * view can open its target editor. Before the edit is sent, the time area and cycle are turned
 * into JSON arrays. Both methods return at once when mView is null, because the request needs
 * mView.applySchedulers(), and their callbacks check mView again before calling it.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editOneKeyScene.editSceneTask;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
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

public class EditAutoSceneTaskPresenter extends AutoScenePresenterImpl<EditSceneTaskContract.View> implements EditSceneTaskContract.Presenter {

    @Override
    public void editOneKeyScene(SceneCommonBean sceneCommonBean) {
        if (mView == null) {
            return;
        }
        HashMap<String, String> head = new HashMap<>();
        String[] params = {"appUuid", "tenantUuid", "ts"};
        head.put("appUuid", appId);
        head.put("tenantUuid", tenantId);
        head.put("ts", System.currentTimeMillis() + "");
        Arrays.sort(params);
        HashMap<String, String> urlMap = StringUtil.toEncryption(params, head);
        // The Gson round trip copies the bean, so the caller's SceneCommonBean keeps its
        // comma-separated autoTimeArea and executeCycle after these conversions.
        SceneCommonBean commonBean = new Gson().fromJson(new Gson().toJson(sceneCommonBean), SceneCommonBean.class);
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(commonBean.getAutoTimeArea())) {
            array.addAll(Arrays.asList(commonBean.getAutoTimeArea().split(",")));
        }
        commonBean.setAutoTimeArea(array.toJSONString());

        JSONArray array2 = new JSONArray();
        // Example: executeCycle "2,4" is sent as [2,4] and an empty value as "[]"; any token that
        // is not a plain integer throws NumberFormatException before sending.
        if (!TextUtils.isEmpty(commonBean.getExecuteCycle())) {
            String[] split = commonBean.getExecuteCycle().split(",");
            for (String s : split) {
                array2.add(Integer.valueOf(Integer.parseInt(s)));
            }
        }
        commonBean.setExecuteCycle(array2.toJSONString());
        commonBean.setHomeId(HomeIdManager.getInstance().getHomeId());
        // The response is read as a String, and neither callback passes the server's data or error
        // text to the view.
        deviceApi.editScene(urlMap, commonBean).compose(mView.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String s) {
                if (mView != null) {
                    mView.editOneKeySceneSuccess();
                }
            }

            @Override
            public void fail(String errCode, String errStr) {
                if (mView != null) {
                    mView.editOneKeySceneFailed();
                }
            }
        });

    }

    @Override
    public void getSceneCommandDeviceList(SceneCommonItemBean sceneCommonItemBean) {
        if (mView == null) {
            return;
        }
        HashMap<String, String> head = new HashMap<>();
        String[] params = {"appUuid", "tenantUuid", "ts", "classId"};
        head.put("appUuid", appId);
        head.put("tenantUuid", tenantId);
        head.put("ts", System.currentTimeMillis() + "");
        // The lookup asks for page 1 with page size 1 for the task's deviceId.
        head.put("pageIndex", 1 + "");
        head.put("pageSize", 1 + "");
        head.put("deviceId", sceneCommonItemBean.getDeviceId());
        Arrays.sort(params);
        HashMap<String, String> urlMap = StringUtil.toEncryption(params, head);
        // The original task item is handed back with the result so the view knows which task the
        // device list belongs to; a failure calls nothing on the view, so no editor opens.
        deviceApi.getScenesCommandDeviceList(urlMap).compose(mView.applySchedulers()).subscribe(new RequestCallBack<List<GetSceneDeviceResultBean>>() {
            @Override
            public void success(List<GetSceneDeviceResultBean> getSceneDeviceResultBeans) {
                if (mView != null) {
                    mView.getSceneCommandDeviceListResult(getSceneDeviceResultBeans, sceneCommonItemBean);
                }
            }

            @Override
            public void fail(String errCode, String errStr) {

            }
        });

    }
}
