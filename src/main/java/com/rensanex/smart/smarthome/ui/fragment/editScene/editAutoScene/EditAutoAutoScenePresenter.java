/*
 * Presenter for editing an automatic scene: it turns view requests into deviceApi calls and passes
 * each result back through the EditAutoSceneContract.ViewI callbacks. Every request builds the
 * same base parameters (appId, tenantId and a millisecond timestamp), sorts an array of key names
 * and hands both to StringUtil.toEncryption, whose returned map is what goes to the API. The view,
 * appId, tenantId and deviceApi come from AutoScenePresenterImpl and are shared by all six
 * methods. Each method does nothing when no view is attached, and each callback that reaches the
 * view checks it again because it may have been detached while the request was in flight.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editAutoScene;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.GetSceneDeviceResultBean;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.bean.SceneCommonItemBean;
import com.rensanex.smart.smarthome.http.HttpStatusCode;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.AutoScenePresenterImpl;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Typed to the edit scene view, so the inherited mView exposes the ViewI callbacks used in the
 * success and fail handlers below.
 */
public class EditAutoAutoScenePresenter extends AutoScenePresenterImpl<EditAutoSceneContract.ViewI> implements EditAutoSceneContract.Presenter {

    @Override
    public void editAutoScene(SceneCommonBean sceneCommonBean) {
        // Without a view there is nothing to call applySchedulers on, so the request is not sent
        // at all.
        if (mView == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        // The timestamp is the current time in milliseconds as a decimal string, taken fresh for
        // each request.
        params.put("ts", System.currentTimeMillis() + "");
        String[] keyArr = {"appUuid",
                "tenantUuid", "ts"};
        // Sorting puts the key names in string order, here appUuid, tenantUuid, ts, before they go
        // to toEncryption together with the params.
        Arrays.sort(keyArr);
        HashMap<String, String> map = StringUtil.toEncryption(keyArr, params);
        // Deep copy so the caller's bean keeps its comma separated fields
        SceneCommonBean logBean = new Gson().fromJson(new Gson().toJson(sceneCommonBean), SceneCommonBean.class);

        //autoTimeArea
        JSONArray autoTimeAreaArray = new JSONArray();
        // A null or empty field gives an empty array, so the sent value is "[]"; otherwise "a,b"
        // becomes ["a","b"], with each piece kept as a string.
        if (!TextUtils.isEmpty(logBean.getAutoTimeArea())) {
            autoTimeAreaArray.addAll(Arrays.asList(logBean.getAutoTimeArea().split(",")));
        }
        logBean.setAutoTimeArea(autoTimeAreaArray.toJSONString());

        //executeCycle
        JSONArray executeCycleArray = new JSONArray();
        // Each comma separated piece must parse as an int, so "1,3,5" becomes [1,3,5], while a
        // piece such as " 3", or the empty piece in "1,,3", throws NumberFormatException before
        // any request is made.
        if (!TextUtils.isEmpty(logBean.getExecuteCycle())) {
            for (String str : logBean.getExecuteCycle().split(",")) {
                executeCycleArray.add(Integer.parseInt(str));
            }
        }
        logBean.setExecuteCycle(executeCycleArray.toJSONString());

        // The home id always comes from HomeIdManager and replaces whatever the copied bean held;
        // the caller's bean keeps its own value.
        logBean.setHomeId(HomeIdManager.getInstance().getHomeId());

        // The body sent is the converted copy, not the caller's bean, alongside the keyed
        // parameter map.
        deviceApi.editScene(map, logBean)
                .compose(mView.applySchedulers())
                .subscribe(new RequestCallBack<String>() {

                    @Override
                    public void success(String result) {
                        if (mView != null) {
                            mView.editAutoSceneSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            // The view receives the error text here, whereas getSceneDetailFailed
                            // below receives the error code.
                            mView.editAutoSceneFailed(errStr);
                        }
                    }
                });
    }


    @Override
    public void getSceneDetail(Integer sceneId) {
        if (mView == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        // The scene id is one of the keyed parameters here, so after sorting the key order is
        // appUuid, scenesId, tenantUuid, ts.
        params.put("scenesId", sceneId + "");
        String[] keyArr = {"appUuid",
                "tenantUuid", "ts",
                "scenesId"};
        Arrays.sort(keyArr);
        HashMap<String, String> map = StringUtil.toEncryption(keyArr, params);

        deviceApi.getSceneDetail(map)
                .compose(mView.applySchedulers())
                .subscribe(new RequestCallBack<SceneCommonBean>(){
                    @Override
                    public void success(SceneCommonBean resultBean) {
                        if (mView != null) {
                            mView.getSceneDetailSuccess(resultBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getSceneDetailFailed(errCode);
                        }
                    }
                });
    }

    @Override
    public void getSceneConditionDeviceList(SceneCommonItemBean sceneCommonItemBean) {
        if (mView == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        // Only one entry is asked for, page 1 with a page size of 1, with the item's device id as
        // a parameter.
        params.put("pageIndex", 1 + "");
        params.put("pageSize", 1 + "");
        params.put("deviceId", sceneCommonItemBean.getDeviceId());
        String[] keyArr = {"appUuid",
                "tenantUuid", "ts",
                "classId"};
        Arrays.sort(keyArr);
        HashMap<String, String> map = StringUtil.toEncryption(keyArr, params);

        deviceApi.getScenesConditionDeviceList(map)
                .compose(mView.applySchedulers())
                .subscribe(new RequestCallBack<List<GetSceneDeviceResultBean>>() {
                    @Override
                    public void success(List<GetSceneDeviceResultBean> datas) {
                        if (mView != null) {
                            // The item given to this call is handed back with the list, which lets
                            // the view match the reply to the condition it asked about.
                            mView.getSceneConditionDeviceListResult(datas, sceneCommonItemBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {

                    }
                });
    }

    @Override
    public void getSceneCommandDeviceList(SceneCommonItemBean sceneCommonItemBean) {
        if (mView == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        params.put("pageIndex", 1 + "");
        params.put("pageSize", 1 + "");
        params.put("deviceId", sceneCommonItemBean.getDeviceId());
        String[] keyArr = {"appUuid",
                "tenantUuid", "ts",
                "classId"};
        Arrays.sort(keyArr);
        HashMap<String, String> map = StringUtil.toEncryption(keyArr, params);

        deviceApi.getScenesCommandDeviceList(map)
                .compose(mView.applySchedulers())
                .subscribe(new RequestCallBack<List<GetSceneDeviceResultBean>>() {
                    @Override
                    public void success(List<GetSceneDeviceResultBean> datas) {
                        if (mView != null) {
                            // As with conditions, the requesting item is returned alongside the
                            // command device list.
                            mView.getSceneCommandDeviceListResult(datas, sceneCommonItemBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {

                    }
                });
    }

    @Override
    public void deleteScene(Integer sceneId) {
        if (mView == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        String[] keyArr = {"appUuid",
                "tenantUuid", "ts"};
        Arrays.sort(keyArr);
        HashMap<String, String> map = StringUtil.toEncryption(keyArr, params);

        // The scene id travels in a second map of Integer values that is not passed through
        // toEncryption, unlike getSceneDetail, where scenesId is a keyed parameter.
        HashMap<String, Integer> paramsNotToEncryption = new HashMap<>();
        paramsNotToEncryption.put("scenesId", sceneId);

        deviceApi.deleteScene(map, paramsNotToEncryption)
                .compose(mView.applySchedulers())
                .subscribe(new RequestCallBack<String>() {

                    @Override
                    public void success(String response) {
                        if (mView != null) {
                            mView.deleteSceneSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.deleteSceneFailed();
                        }
                    }
                });
    }

    @Override
    public void setSceneCommon(Integer sceneId, Integer isCommon) {
        if (mView == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("appUuid", appId);
        params.put("tenantUuid", tenantId);
        params.put("ts", System.currentTimeMillis() + "");
        String[] keyArr = {"appUuid",
                "tenantUuid", "ts"};
        Arrays.sort(keyArr);
        HashMap<String, String> map = StringUtil.toEncryption(keyArr, params);

        // Both the scene id and the common flag stay outside the keyed map and are passed as
        // Integers in their own map.
        HashMap<String, Integer> paramsNotToEncryption = new HashMap<>();
        paramsNotToEncryption.put("scenesId", sceneId);
        paramsNotToEncryption.put("isCommon", isCommon);

        deviceApi.setSceneCommon(map, paramsNotToEncryption)
                .compose(mView.applySchedulers())
                .subscribe(new RequestCallBack<String>() {

                    @Override
                    public void success(String result) {
                        if (mView != null) {
                            mView.setSceneCommonSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        // A failure here is shown as a toast built by HttpStatusCode from the
                        // error text and code, with no view callback and no mView check, so it
                        // appears even if the view has been detached.
                        ToastUtils.show(HttpStatusCode.getCodeMessage(errStr, errCode));
                    }
                });
    }

}
