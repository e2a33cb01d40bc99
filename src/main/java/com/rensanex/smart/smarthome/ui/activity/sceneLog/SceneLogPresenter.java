/*
 * Loads the scene log page by page and clears it, signing each request with the app and tenant ids
 * and a timestamp. Its one piece of state is the next page number: a refresh or cached data resets
 * it, and it advances only after a page that has records. Results and errors reach the view only
 * while one is attached.
 */
package com.rensanex.smart.smarthome.ui.activity.sceneLog;

import com.rensanex.smart.smarthome.bean.SceneLogResultBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SceneLogPresenter extends BasePresenterImpl<SceneLogContract.View> implements SceneLogContract.Presenter {

    /**
     * Next page to request, starting at 1.
     */
    private int pageIndex = 1;

    @Override
    public void getSceneLog(MVPBaseActivity baseActivity, boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        // The signed query parameters come from the three keys in sorted order, which stays
        // appUuid, tenantUuid, ts, and StringUtil.toEncryption receives both that key order and
        // the values.
        HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("appUuid", appId);
        baseMap.put("tenantUuid", tenantId);
        long ts = System.currentTimeMillis();
        baseMap.put("ts", ts + "");
        String[] strings = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> param = StringUtil.toEncryption(strings, baseMap);
        // The body asks for 20 entries of the current home, starting at pageIndex.
        HashMap<String, Object> body = new HashMap<>();
        body.put("pageIndex", pageIndex);
        body.put("pageSize", 20);
        body.put("homeId", HomeIdManager.getInstance().getHomeId());
        // request is given both the cached scene log and the network call, and its results arrive
        // through success, showCache or showOffline.
        request(SmartHomeCacheBusiness.getInstance().getSceneLogCache(), deviceApi.getSceneLog(param, body))
                .compose(baseActivity.applySchedulers())
                .subscribe(new RequestCallBack<SceneLogResultBean>() {
                    @Override
                    public void success(SceneLogResultBean resultBean) {
                        List<SceneLogResultBean.RecordsBean> records = resultBean.getRecords();
                        if (mView != null) {
                            mView.getSceneLogScuccess(resultBean, pageIndex);
                        }
                        if (records != null && records.size() > 0) {
                            SmartHomeCacheBusiness.getInstance().insertSceneLogCache(resultBean, pageIndex);
                            pageIndex++;
                        }
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        if (mView != null) {
                            mView.getSceneLogFailed();
                        }
                    }

                    @Override
                    public void showCache(SceneLogResultBean resultBean) {
                        pageIndex = 1;
                        if (mView != null) {
                            mView.getSceneLogScuccess(resultBean, pageIndex);
                        }
                    }

                    @Override
                    public void showOffline() {

                    }
                });

    }

    @Override
    public void clearSceneLog(MVPBaseActivity baseActivity) {
        HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("appUuid", appId);
        baseMap.put("tenantUuid", tenantId);
        long ts = System.currentTimeMillis();
        baseMap.put("ts", ts + "");
        String[] strings = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> param = StringUtil.toEncryption(strings, baseMap);
        deviceApi.clearSceneLog(param)
                .compose(baseActivity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String s) {
                        if (mView != null) {
                            mView.clearLogSuccess();
                        }
                    }

                    @Override
                    public void fail(String errCode, String errMsg) {
                        if (mView != null) {
                            mView.clearLogFailed(errMsg);
                        }
                    }
                });
    }
}
