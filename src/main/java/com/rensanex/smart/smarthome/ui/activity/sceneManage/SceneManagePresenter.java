/*
 * Sends the scene list, delete, enable or disable, and sort requests for SceneManageActivity and
 * reports each outcome to the attached view. Every request builds the same kind of header: its
 * parameters go in baseParam with the current time as ts, their key names are sorted, and
 * StringUtil.toEncryption turns both into the header map. Paging state lives in pageIndex, which
 * list requests raise or reset and roll back on empty or failed answers. Callbacks check mView for
 * null before using it.
 */
package com.rensanex.smart.smarthome.ui.activity.sceneManage;

import com.rensanex.smart.smarthome.bean.AddSceneResult;
import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.bean.SceneSortBean;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;

public class SceneManagePresenter extends BasePresenterImpl<SceneManageContract.View> implements SceneManageContract.Presenter{

    /**
     * Last page asked for; 0 before the first request, and back to 0 after an empty page 1.
     */
    private int pageIndex;
    /**
     * True while a sort request is pending; reset in both sort callbacks.
     */
    private boolean isRequesting = false;

    @Override
    public void deleteScene(MVPBaseActivity activity, final SceneCustomBean.RecordsBean scenesBean) {
        HashMap baseParam = new HashMap<>();
        baseParam.put("appUuid", appId);
        baseParam.put("tenantUuid", tenantId);
        baseParam.put("ts", System.currentTimeMillis() + "");
        // Key names are sorted before signing, so insertion order in baseParam does not matter.
        String[] args = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(args);
        HashMap<String, String> header = StringUtil.toEncryption(args, baseParam);
        HashMap<String, Integer> params = new HashMap<>();
        // The scene id travels in the request body, not the signed header.
        params.put("scenesId",scenesBean.getScenesId());
        deviceApi.deleteScene(header,params)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String string) {
                        if (mView != null){
                            mView.deleteSceneScuccess(scenesBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null){
                            mView.deleteSceneFailed(scenesBean);
                        }
                    }
                });
    }

    @Override
    public void forbidenScene(MVPBaseActivity activity, final SceneCustomBean.RecordsBean scenesBean) {
        HashMap baseParam = new HashMap<>();
        baseParam.put("appUuid", appId);
        baseParam.put("tenantUuid", tenantId);
        baseParam.put("ts", System.currentTimeMillis() + "");
        String[] args = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(args);
        HashMap<String, String> header = StringUtil.toEncryption(args, baseParam);
        HashMap<String, Integer> params = new HashMap<>();
        params.put("scenesId",scenesBean.getScenesId());
        // Asks for the opposite state: 1 becomes 0, anything else becomes 1.
        params.put("state",scenesBean.getState() == 1 ? 0 : 1);
        deviceApi.updateScene(header,params)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<AddSceneResult>() {
                    @Override
                    public void success(AddSceneResult bean) {
                        if (mView != null){
                            mView.forbidenSceneScuccess(scenesBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null){
                            mView.forbidenSceneFailed(scenesBean);
                        }
                    }
                });
    }

    @Override
    public void getCustomSceneList(MVPBaseActivity activity,int scenesType,boolean isRefresh) {
        // Saved so a failed request can put the counter back where it was.
        final int previousIndex = pageIndex;
        if (isRefresh){
            pageIndex = 1;
        } else {
            pageIndex ++;
        }
        HashMap baseParam = new HashMap<>();
        baseParam.put("appUuid", appId);
        baseParam.put("tenantUuid", tenantId);
        baseParam.put("ts", System.currentTimeMillis()+"");
        // Captured per request, since pageIndex may be changed by a later request before this one
        // answers.
        final int requestPage = pageIndex;
        baseParam.put("pageIndex", String.valueOf(pageIndex));
        // Each page holds up to 10 scenes.
        baseParam.put("pageSize", "10");
        baseParam.put("scenesType", scenesType + "");
        // After sorting the order is appUuid, pageIndex, pageSize, scenesType, tenantUuid, ts.
        String[] args = {"appUuid", "tenantUuid", "ts", "pageIndex", "pageSize", "scenesType"};
        Arrays.sort(args);
        HashMap<String, String> header = StringUtil.toEncryption(args, baseParam);
        deviceApi.getScenesList(header)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<SceneCustomBean>() {
                    @Override
                    public void success(SceneCustomBean list) {
                        if (mView != null){
                            mView.customSceneListResult(list,requestPage);
                        }
                        // An empty page steps the counter back so the next load-more asks for it
                        // again: at page 2, load-more asks 3, gets nothing, and returns to 2. The
                        // equality check skips this if a newer request has already moved the
                        // counter.
                        if ((list.getRecords() == null || list.getRecords().size() == 0) && pageIndex == requestPage){
                            pageIndex --;
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null){
                            mView.onCustomSceneListFail(errStr);
                        }
                        // A failed request restores the counter it started from, so the page can be
                        // retried.
                        if (pageIndex == requestPage){
                            pageIndex = previousIndex;
                        }
                    }
                });
    }

    @Override
    public void sortScene(MVPBaseActivity activity, SceneSortBean sceneSortBean) {
        // Extra taps on complete while a sort is pending are dropped, so only one request is in
        // flight.
        if (isRequesting){
            return;
        }
        isRequesting = true;
        HashMap baseParam = new HashMap<>();
        baseParam.put("appUuid", appId);
        baseParam.put("tenantUuid", tenantId);
        baseParam.put("ts", System.currentTimeMillis()+"");
        String[] args = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(args);
        HashMap<String, String> header = StringUtil.toEncryption(args, baseParam);
        deviceApi.sortScene(header,sceneSortBean)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<Object>() {
                    @Override
                    public void success(Object bean) {
                        isRequesting = false;
                        if (mView != null){
                            mView.sortSceneSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        isRequesting = false;
                        if (mView != null){
                            mView.sortSceneFailed();
                        }
                    }
                });
    }
}
