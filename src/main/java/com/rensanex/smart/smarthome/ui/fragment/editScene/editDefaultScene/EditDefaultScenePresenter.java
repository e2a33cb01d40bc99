/*
 * Turns the edit screen's requests into signed API calls and sends the results back to the view.
 * Each request builds app, tenant and timestamp parameters, sorts their key names, and passes both
 * to StringUtil.toEncryption to get the query map. The call then runs on an activity's schedulers.
 * Callbacks check mView first, because the view may be detached when the response arrives.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editDefaultScene;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.AddSceneResult;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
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

public class EditDefaultScenePresenter extends BasePresenterImpl<EditDefaultSceneContract.View> implements EditDefaultSceneContract.Presenter {

    /**
     * Assumes the attached view is a BaseSceneFragment whose host is an MVPBaseActivity, and any
     * other view fails the cast.
     */
    public MVPBaseActivity getActivity() {
        return (MVPBaseActivity) ((BaseSceneFragment) mView).getActivity();
    }

    @Override
    public void editDefaultScene(SceneCommonBean houseBean) {
        HashMap hashMap = new HashMap();
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        hashMap.put("ts", System.currentTimeMillis() + "");
        String[] strs = new String[]{"appUuid", "tenantUuid", "ts"};
        // The sorted key order is appUuid, tenantUuid, ts. toEncryption gets this sorted order,
        // not the order the keys were put in the map.
        Arrays.sort(strs);
        HashMap<String, String> map = StringUtil.toEncryption(strs, hashMap);

        // A Gson round trip builds a separate object, so reformatting the two list fields below
        // leaves the fragment's bean with its comma-separated text.
        SceneCommonBean bean = new Gson().fromJson(new Gson().toJson(houseBean), SceneCommonBean.class);
        //构建数组
        JSONArray array= new JSONArray();
        if(!TextUtils.isEmpty(bean.getAutoTimeArea())) {
            // Comma text becomes a JSON array of strings, for example "a,b" becomes ["a","b"]. An
            // empty or null field becomes [].
            String[] localTimeFrame = bean.getAutoTimeArea().split(",");
            array.addAll(Arrays.asList(localTimeFrame));
        }
        //修改开始时段
        bean.setAutoTimeArea(array.toJSONString());

        array= new JSONArray();
        if(!TextUtils.isEmpty(bean.getExecuteCycle())) {
            String[] weekday = bean.getExecuteCycle().split(",");
            for (String s : weekday) {
                // Each weekday entry must be an integer, for example "1,3,5" becomes [1,3,5]. A
                // non-numeric or space-padded entry throws NumberFormatException.
                int i = Integer.parseInt(s);
                array.add(i);
            }
        }
        bean.setExecuteCycle(array.toJSONString());

        // The current home id is always written over whatever the loaded bean carried.
        bean.setHomeId(HomeIdManager.getInstance().getHomeId());
        deviceApi.editScene(map, bean).compose(getActivity().applySchedulers()).subscribe(new RequestCallBack<AddSceneResult>() {
            @Override
            public void success(AddSceneResult resultBean) {
                if (mView != null) {
                    mView.editAutoSceneSuccess();
                }
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                if (mView != null) {
                    mView.editAutoSceneFailed(errorMsg);
                }
            }
        });
    }

    @Override
    public void getSceneDetail(int scenesId) {
        HashMap hashMap = new HashMap();
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        hashMap.put("ts", System.currentTimeMillis() + "");
        hashMap.put("scenesId", ""+scenesId);
        // scenesId is also signed here, so the sorted key order is appUuid, scenesId, tenantUuid,
        // ts.
        String[] strs = new String[]{"appUuid", "tenantUuid", "ts", "scenesId"};
        Arrays.sort(strs);
        HashMap<String, String> map = StringUtil.toEncryption(strs, hashMap);
        deviceApi.getSceneDetail(map).compose(getActivity().applySchedulers()).subscribe(new RequestCallBack<SceneCommonBean>() {
            @Override
            public void success(SceneCommonBean resultBean) {
                if (mView != null) {
                    mView.getSceneDetailSuccess(resultBean);
                }
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                if (mView != null) {
                    // The error code is passed instead of the message, because the fragment reacts
                    // to one specific code.
                    mView.getSceneDetailFailed(errorCode);
                }
            }
        });
    }

    @Override
    public void setSceneCommon(MVPBaseActivity activity, int scenesId, int isCommon) {
        HashMap hashMap = new HashMap();
        hashMap.put("appUuid", appId);
        hashMap.put("tenantUuid", tenantId);
        hashMap.put("ts", System.currentTimeMillis() + "");
        String[] strs = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strs);
        HashMap<String, String> map = StringUtil.toEncryption(strs, hashMap);
        // The scene id and common flag go in the request body, separate from the signed query
        // parameters.
        HashMap<String, Integer> hashMap1 = new HashMap<>();
        hashMap1.put("scenesId", scenesId);
        hashMap1.put("isCommon", isCommon);
        // Schedules on the activity passed in by the caller instead of looking one up from the
        // view.
        deviceApi.setSceneCommon(map, hashMap1).compose(activity.applySchedulers()).subscribe(new RequestCallBack<AddSceneResult>() {
            @Override
            public void success(AddSceneResult resultBean) {
                if (mView != null) {
                    mView.setSceneCommonSuccess();
                }
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                // Failure is shown directly as a toast built from the code and message, with no
                // view callback.
                ToastUtils.show(HttpStatusCode.getCodeMessage(errorMsg,errorCode));
            }
        });
    }
}
