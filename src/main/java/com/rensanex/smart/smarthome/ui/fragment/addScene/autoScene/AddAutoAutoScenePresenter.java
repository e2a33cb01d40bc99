/*
 * Saves an automatic scene and looks up the devices behind its condition and command items,
 * reporting each result to the attached view. Every method first returns if no view is attached.
 * It then puts appId, tenantId and the current time into a map and passes that map, with an
 * alphabetically sorted list of key names, to StringUtil.toEncryption to get the sign argument for
 * deviceApi. Each request runs on the view's schedulers, and the view is checked again when the
 * response arrives. Only addAutoScene reports failure to the view.
 */
package com.rensanex.smart.smarthome.ui.fragment.addScene.autoScene;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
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

public class AddAutoAutoScenePresenter extends AutoScenePresenterImpl<AddAutoSceneContract.View>
        implements AddAutoSceneContract.Presenter {

    @Override
    public void addAutoScene(SceneCommonBean sceneCommonBean) {
        // mView also supplies applySchedulers for the request chain, so nothing is built or sent
        // without an attached view.
        if (null == mView) return;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", "" + System.currentTimeMillis());
        String[] StrDate = new String[]{"appUuid", "tenantUuid", "ts"};
        // Sorting fixes the order of the key names passed to toEncryption; here they are already
        // alphabetical.
        Arrays.sort(StrDate);
        HashMap<String, String> sign = StringUtil.toEncryption(StrDate, map);

        // The Gson round trip makes a separate copy, so the rewrites below leave the caller's bean
        // with its comma-separated strings.
        SceneCommonBean careAboutBean = new Gson().fromJson(new Gson().toJson(sceneCommonBean), SceneCommonBean.class);
        JSONArray jsonArray = new JSONArray();
        // "08:00,18:00" becomes ["08:00","18:00"]; an empty or null value leaves the array empty
        // and the field becomes "[]".
        if (!TextUtils.isEmpty(careAboutBean.getAutoTimeArea())) {
            String[] temp = careAboutBean.getAutoTimeArea().split(",");
            jsonArray.addAll(Arrays.asList(temp));
        }
        careAboutBean.setAutoTimeArea(jsonArray.toJSONString());

        JSONArray jsonArray1 = new JSONArray();
        // "1,3,5" becomes [1,3,5]; an entry that is not a plain integer, such as " 3", makes
        // parseInt throw before any request is sent.
        if (!TextUtils.isEmpty(careAboutBean.getExecuteCycle())) {
            String[] temp = careAboutBean.getExecuteCycle().split(",");
            for (String s : temp) {
                jsonArray1.add(Integer.parseInt(s));
            }
        }
        careAboutBean.setExecuteCycle(jsonArray1.toJSONString());

        // The home id is read when the request is built, not from the bean the caller passed.
        careAboutBean.setHomeId(HomeIdManager.getInstance().getHomeId());
        deviceApi.addScene(sign, careAboutBean)
                .compose(mView.applySchedulers())
                .subscribe(new RequestCallBack<AddSceneResult>() {
                    @Override
                    public void success(AddSceneResult bean) {
                        // The view may have been detached while the request was in flight, so it
                        // is checked again before the callback.
                        if (null != mView)
                            mView.addAutoSceneSuccess();
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (null != mView)
                            mView.addAutoSceneFailed(errStr);
                    }
                });
    }

    @Override
    public void getSceneConditionDeviceList(SceneCommonItemBean commonBean) {
        if (null == mView) return;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", "" + System.currentTimeMillis());
        // One record is requested for the item's device: page 1 with a page size of 1.
        map.put("pageIndex", "1");
        map.put("pageSize", "1");
        map.put("deviceId", commonBean.getDeviceId());
        String[] StrDate = new String[]{"appUuid", "tenantUuid", "ts", "classId"};
        Arrays.sort(StrDate);
        HashMap<String, String> sign = StringUtil.toEncryption(StrDate, map);

        deviceApi.getScenesConditionDeviceList(sign)
                .compose(mView.applySchedulers())
                .subscribe(new RequestCallBack<List<GetSceneDeviceResultBean>>() {
                    @Override
                    public void success(List<GetSceneDeviceResultBean> bean) {
                        if (null != mView)
                            mView.getSceneConditionDeviceListResult(bean, commonBean);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                    }
                });
    }

    @Override
    public void getSceneCommandDeviceList(SceneCommonItemBean commonBean) {
        // This works like getSceneConditionDeviceList but calls the command-device endpoint and
        // the command callback.
        if (null == mView) return;
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appUuid", appId);
        map.put("tenantUuid", tenantId);
        map.put("ts", "" + System.currentTimeMillis());
        map.put("pageIndex", "1");
        map.put("pageSize", "1");
        map.put("deviceId", commonBean.getDeviceId());
        String[] StrDate = new String[]{"appUuid", "tenantUuid", "ts", "classId"};
        Arrays.sort(StrDate);
        HashMap<String, String> sign = StringUtil.toEncryption(StrDate, map);

        deviceApi.getScenesCommandDeviceList(sign)
                .compose(mView.applySchedulers())
                .subscribe(new RequestCallBack<List<GetSceneDeviceResultBean>>() {
                    @Override
                    public void success(List<GetSceneDeviceResultBean> bean) {
                        if (null != mView)
                            mView.getSceneCommandDeviceListResult(bean, commonBean);
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                    }
                });
    }
}
