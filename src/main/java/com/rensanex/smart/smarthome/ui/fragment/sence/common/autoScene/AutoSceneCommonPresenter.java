/*
 * Loads pages of automation scenes and saves which of them are marked common. getAutoSceneList
 * builds a signed parameter map, gets the cached scene list of type 2 and the network request
 * through request, and reports the cache, network results or failures to the view. Each network
 * success is stored in the cache and advances pageIndex only when it brought records. isRequesting
 * lets only one list request run at a time. commonScenes posts the flags list and tells the view
 * only on success.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.common.autoScene;

import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.scene.common.SceneCommonActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AutoSceneCommonPresenter extends BasePresenterImpl<AutoSceneCommonContract.View> implements AutoSceneCommonContract.Presenter {

    /**
     * Next page to fetch. It starts at 1 and is reset by a refresh or by showing cached data.
     */
    private int pageIndex = 1;
    /**
     * Set before each list request and cleared in all four callbacks, so a callback that never
     * arrives blocks every later load.
     */
    private boolean isRequesting = false;

    @Override
    public void getAutoSceneList(MVPBaseActivity activity, boolean isRefresh) {
        // A refresh or load-more that comes in while a request is running is dropped, not queued.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        if (isRefresh) {
            pageIndex = 1;
        }
        HashMap<String, String> tempMap = new HashMap<>();
        tempMap.put("appUuid", appId);
        tempMap.put("tenantUuid", tenantId);
        tempMap.put("ts", System.currentTimeMillis() + "");
        tempMap.put("pageIndex", String.valueOf(pageIndex));
        // With a page size of 999, most lists fit on the first page.
        tempMap.put("pageSize", String.valueOf(999));
        tempMap.put("scenesType", String.valueOf(2));
        tempMap.put("hasCommand", String.valueOf(1));
        String[] array = {"appUuid", "tenantUuid", "ts", "pageIndex", "pageSize", "scenesType"};
        // The key names are sorted before toEncryption builds the outgoing map from them and
        // tempMap.
        Arrays.sort(array);

        HashMap<String, String> treeMap = StringUtil.toEncryption(array, tempMap);

        request(SmartHomeCacheBusiness.getInstance().getSceneListCache(2), deviceApi.getScenesList(treeMap))
                .compose(activity.applySchedulers()).subscribe(new RequestCallBack<SceneCustomBean>() {

            @Override
            public void success(SceneCustomBean result) {
                isRequesting = false;
                List<SceneCustomBean.RecordsBean> records = result.getRecords();
                // The cache entry is keyed by the page index used for this request, before it is
                // incremented.
                SmartHomeCacheBusiness.getInstance().insertSceneListCache(result, 2, pageIndex);
                if (mView != null) {
                    // The view gets the pre-increment index, so the first response arrives as 1
                    // and replaces the list.
                    mView.getAutoSceneListResult(result, pageIndex);
                }
                if (records != null && records.size() > 0) {
                    // An empty page leaves pageIndex unchanged, so the next load-more asks for the
                    // same page again.
                    pageIndex++;
                }
            }

            @Override
            public void fail(String code, String msg) {
                isRequesting = false;
                if (mView != null) {
                    mView.getAutoSceneListFail(msg);
                }
            }

            @Override
            public void showCache(SceneCustomBean sceneCustomBean) {
                isRequesting = false;
                // Cached data is always shown as page 1, and the next load-more then fetches page
                // 2 only after a network success.
                pageIndex = 1;
                if (mView != null) {
                    mView.getAutoSceneListResult(sceneCustomBean, pageIndex);
                }
            }

            @Override
            public void showOffline() {
                // The view is told of the failure so its refresh indicator stops.
                isRequesting = false;
                if (mView != null) {
                    mView.getAutoSceneListFail("");
                }
            }
        });
    }

    @Override
    public void commonScenes(MVPBaseActivity activity, List<SceneCommonActivity.SceneCommonBean> sceneCommonBeans) {
        // This request has no isRequesting guard, so repeated saves can run at the same time.
        HashMap<String, String> tempMap = new HashMap<>();
        tempMap.put("appUuid", appId);
        tempMap.put("tenantUuid", tenantId);
        tempMap.put("ts", System.currentTimeMillis() + "");
        String[] array = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(array);
        HashMap<String, String> treeMap = StringUtil.toEncryption(array, tempMap);
        deviceApi.commonScenes(treeMap, sceneCommonBeans)
                .compose(activity.applySchedulers()).subscribe(new RequestCallBack<String>() {

            @Override
            public void success(String result) {
                if (mView != null) {
                    mView.commonScenesSuccess();
                }
            }

            @Override
            public void fail(String code, String msg) {
                // On failure only a toast is shown, and the view is not called, so the screen
                // stays open for another try.
                ToastUtils.show(msg);
            }
        });
    }


}
