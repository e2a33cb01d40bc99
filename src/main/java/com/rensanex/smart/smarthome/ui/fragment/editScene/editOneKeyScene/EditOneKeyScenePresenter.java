/*
 * Sends scene edits, scene detail lookups, deletions and the common-scene flag to the server
 * through deviceApi, and reports each outcome back to the view. Every request first builds a
 * signed URL map. appId, tenantId and the current millisecond time (plus scenesId for the detail
 * lookup) are put under their parameter names, the names are sorted, and both go to
 * StringUtil.toEncryption. Responses are observed with schedulers from an activity and delivered
 * through RequestCallBack, whose handlers call the view only while mView is non-null.
 */
package com.rensanex.smart.smarthome.ui.fragment.editScene.editOneKeyScene;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.google.gson.Gson;
import com.rensanex.smart.smarthome.bean.AddSceneResult;
import com.rensanex.smart.smarthome.bean.SceneCommonBean;
import com.rensanex.smart.smarthome.http.HttpStatusCode;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BaseSceneFragment;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.mvp.ScenePresenterImpl;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 编辑一键场景，自定义场景
 */
public class EditOneKeyScenePresenter extends ScenePresenterImpl<EditOneKeySceneContract.View> implements EditOneKeySceneContract.Presenter {
    /**
     * Precondition: mView must be a BaseSceneFragment attached to an MVPBaseActivity, otherwise
     * the casts throw ClassCastException; editOneKeyScene and getSceneDetail take their schedulers
     * from it.
     */
    public MVPBaseActivity getActivity() {
        return (MVPBaseActivity) ((BaseSceneFragment) mView).getActivity();
    }

    @Override
    public void editOneKeyScene(SceneCommonBean sceneCommonBean) {
        HashMap<String, String> head = new HashMap<>();
        // These names are already alphabetical, so the sort changes nothing here, but every
        // request repeats the sort-then-sign step so toEncryption gets the names in alphabetical
        // order.
        String[] params = {"appUuid", "tenantUuid", "ts"};
        head.put("appUuid", appId);
        head.put("tenantUuid", tenantId);
        head.put("ts", System.currentTimeMillis() + "");
        Arrays.sort(params);
        HashMap<String, String> urlMap = StringUtil.toEncryption(params, head);
        // The Gson round trip serializes the bean and reads it back as a new object, so the
        // conversions below leave the caller's bean unchanged.
        SceneCommonBean commonBean = new Gson().fromJson(new Gson().toJson(sceneCommonBean), SceneCommonBean.class);
        JSONArray array = new JSONArray();
        // A comma-separated time area becomes a JSON array of strings, for example "08:00,18:00"
        // becomes ["08:00","18:00"]; a null or empty value becomes "[]".
        if (!TextUtils.isEmpty(commonBean.getAutoTimeArea())) {
            array.addAll(Arrays.asList(commonBean.getAutoTimeArea().split(",")));
        }
        commonBean.setAutoTimeArea(array.toJSONString());

        JSONArray array2 = new JSONArray();
        // Each cycle entry must be a plain integer: "1,3,5" becomes [1,3,5], while a token such as
        // " 3" makes parseInt throw NumberFormatException before any request is sent.
        if (!TextUtils.isEmpty(commonBean.getExecuteCycle())) {
            String[] split = commonBean.getExecuteCycle().split(",");
            for (String s : split) {
                array2.add(Integer.valueOf(Integer.parseInt(s)));
            }
        }
        commonBean.setExecuteCycle(array2.toJSONString());
        // The home id is overwritten with the current one from HomeIdManager, whatever the caller
        // set.
        commonBean.setHomeId(HomeIdManager.getInstance().getHomeId());
        // Success reports only completion, and the AddSceneResult body is not passed on; failure
        // passes errStr to the view.
        deviceApi.editScene(urlMap, commonBean).compose(getActivity().applySchedulers()).subscribe(new RequestCallBack<AddSceneResult>() {
            @Override
            public void success(AddSceneResult addSceneResult) {
                if (mView != null) {
                    mView.editAutoSceneSuccess();
                }
            }

            @Override
            public void fail(String errCode, String errStr) {
                if (mView != null) {
                    mView.editAutoSceneFailed(errStr);
                }
            }
        });
    }

    @Override
    public void getSceneDetail(Integer scenesId) {
        HashMap<String, String> head = new HashMap<>();
        // Once sorted, the signed names are appUuid, scenesId, tenantUuid, ts; a null scenesId is
        // sent as the text "null".
        String[] params = {"appUuid", "tenantUuid", "ts", "scenesId"};
        head.put("appUuid", appId);
        head.put("tenantUuid", tenantId);
        head.put("ts", System.currentTimeMillis() + "");
        head.put("scenesId", scenesId + "");
        Arrays.sort(params);
        HashMap<String, String> urlMap = StringUtil.toEncryption(params, head);
        deviceApi.getSceneDetail(urlMap).compose(getActivity().applySchedulers()).subscribe(new RequestCallBack<SceneCommonBean>() {
            @Override
            public void success(SceneCommonBean sceneCommonBean) {
                if (mView != null) {
                    mView.getSceneDetailSuccess(sceneCommonBean);
                }
            }

            @Override
            public void fail(String errCode, String errStr) {
                if (mView != null) {
                    // The detail lookup passes the error code, not the message, to the view.
                    mView.getSceneDetailFailed(errCode);
                }
            }
        });
    }

    /**
     * Here scenesId travels in the request body map, not among the signed parameters, and the
     * schedulers come from the activity argument rather than getActivity().
     */
    @Override
    public void deleteScene(MVPBaseActivity baseActivity, Integer scenesId) {
        HashMap<String, String> head = new HashMap<>();
        String[] params = {"appUuid", "tenantUuid", "ts"};
        head.put("appUuid", appId);
        head.put("tenantUuid", tenantId);
        head.put("ts", System.currentTimeMillis() + "");
        Arrays.sort(params);
        HashMap<String, String> urlMap = StringUtil.toEncryption(params, head);

        HashMap<String, Integer> paramsMap = new HashMap<>();
        paramsMap.put("scenesId", scenesId);
        deviceApi.deleteScene(urlMap, paramsMap).compose(baseActivity.applySchedulers()).subscribe(new RequestCallBack<String>() {

            @Override
            public void success(String s) {
                if (mView != null) {
                    mView.deleteSceneSuccess();
                }
            }

            @Override
            public void fail(String errCode, String errStr) {
                if (mView != null) {
                    mView.deleteSceneFailed(errStr);
                }
            }
        });
    }

    /**
     * Sends scenesId and isCommon as body fields with the same three signed parameters. Failure
     * shows a toast built by HttpStatusCode.getCodeMessage from the message and code, even when
     * mView is null.
     */
    @Override
    public void setSceneCommon(MVPBaseActivity baseActivity, Integer scenesId, Integer isCommon) {
        HashMap<String, String> head = new HashMap<>();
        String[] params = {"appUuid", "tenantUuid", "ts"};
        head.put("appUuid", appId);
        head.put("tenantUuid", tenantId);
        head.put("ts", System.currentTimeMillis() + "");
        Arrays.sort(params);
        HashMap<String, String> urlMap = StringUtil.toEncryption(params, head);

        HashMap<String, Integer> paramsMap = new HashMap<>();
        paramsMap.put("scenesId", scenesId);
        paramsMap.put("isCommon", isCommon);
        deviceApi.setSceneCommon(urlMap, paramsMap).compose(baseActivity.applySchedulers()).subscribe(new RequestCallBack<AddSceneResult>() {

            @Override
            public void success(AddSceneResult addSceneResult) {
                if (mView != null) {
                    mView.setSceneCommonSuccess();
                }
            }

            @Override
            public void fail(String errCode, String errStr) {
                ToastUtils.show(HttpStatusCode.getCodeMessage(errStr, errCode));
            }
        });


    }
}
