/*
 * Loads one-key scenes from the device API, falling back to a local cache, and sends the user's
 * chosen common flags back. getOnekeySceneList keeps a page counter and a busy flag shared across
 * calls. It sends a signed parameter map and hands results to the view through the contract
 * callbacks. Every outcome, whether success, failure, cache or offline, clears the busy flag so
 * the next load can start. commonScenes signs a smaller map and only notifies the view on success.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.common.oneKeyScene;

import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.LanOperationPresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.ui.activity.scene.common.SceneCommonActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OneKeySceneCommonPresenter extends LanOperationPresenterImpl<OneKeySceneCommonContract.View> implements OneKeySceneCommonContract.Presenter {
    private int pageIndex = 1;
    /**
     * Set while a list request is in flight. Each of the four callbacks resets it, and a new
     * request is blocked until one of them runs.
     */
    private boolean isRequesting = false;

    @Override
    public void getOnekeySceneList(MVPBaseActivity activity, boolean isRefresh) {
        // A load-more or refresh that arrives while another load is running is dropped, not
        // queued, so pageIndex cannot be advanced twice by overlapping replies.
        if (isRequesting) return;
        isRequesting = true;
        if (isRefresh) {
            pageIndex = 1;
        }
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appUuid", appId);
        requestMap.put("tenantUuid", tenantId);
        requestMap.put("ts", System.currentTimeMillis() + "");
        requestMap.put("scenesType", "3");
        requestMap.put("pageIndex", String.valueOf(pageIndex));
        requestMap.put("pageSize", "999");
        requestMap.put("hasCommand", "0");
        // Only these four key names are sorted and passed with the map to StringUtil.toEncryption.
        // The map it returns replaces requestMap, which is what gets sent.
        String einh[] = {"appUuid", "tenantUuid", "ts", "scenesType"};
        //每个参数生成完一定要调用toEncryption
        Arrays.sort(einh);
        requestMap = StringUtil.toEncryption(einh, requestMap);
        // The same scene type value 3 keys the cache read here and the cache write in success, so
        // a cached reply matches what a live reply would have stored.
        request(SmartHomeCacheBusiness.getInstance().getSceneListCache(3), deviceApi.getScenesList(requestMap)).compose(activity.applySchedulers()).subscribe(new RequestCallBack<SceneCustomBean>() {
            @Override
            public void success(SceneCustomBean sceneCustomBean) {
                isRequesting = false;
                List<SceneCustomBean.RecordsBean> records = sceneCustomBean.getRecords();
                SmartHomeCacheBusiness.getInstance().insertSceneListCache(sceneCustomBean,3,pageIndex);
                if (mView != null) {
                    ((OneKeySceneCommonContract.View) mView).getOnekeySceneListSuccess(sceneCustomBean, pageIndex);
                }
                // The counter advances only after the view has been given the current page. For
                // example, a first page with records is reported as 1, and the next load-more asks
                // for 2. An empty page leaves the counter where it is.
                if (records != null && records.size() > 0) {
                    pageIndex++;
                }
            }

            @Override
            public void fail(String errCode, String errStr) {
                isRequesting = false;
                if (mView != null) {
                    ((OneKeySceneCommonContract.View) mView).getOnekeySceneListFail(errStr);
                }
            }

            @Override
            public void showCache(SceneCustomBean sceneCustomBean) {
                isRequesting = false;
                // Cached data is always treated as a first page, so the view clears its list
                // before showing it instead of appending.
                pageIndex = 1;
                if (mView != null) {
                    ((OneKeySceneCommonContract.View) mView).getOnekeySceneListSuccess(sceneCustomBean, pageIndex);
                }
            }

            @Override
            public void showOffline() {
                // Offline is reported as a failure with an empty message, which stops the view's
                // refresh spinner.
                isRequesting = false;
                if (mView != null) {
                    ((OneKeySceneCommonContract.View) mView).getOnekeySceneListFail("");
                }
            }
        });
    }

    @Override
    public void commonScenes(MVPBaseActivity activity, List<SceneCommonActivity.SceneCommonBean> sceneCommonBeans) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("appUuid", appId);
        requestMap.put("tenantUuid", tenantId);
        requestMap.put("ts", System.currentTimeMillis() + "");
        String einh[] = {"appUuid", "tenantUuid", "ts"};
        //每个参数生成完一定要调用toEncryption
        Arrays.sort(einh);
        requestMap = StringUtil.toEncryption(einh, requestMap);
        deviceApi.commonScenes(requestMap, sceneCommonBeans).compose(activity.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String s) {
                if (mView != null) {
                    ((OneKeySceneCommonContract.View) mView).commonScenesSuccess();
                }
            }

            @Override
            public void fail(String errCode, String errStr) {
                // A failed submission only shows the error text; the view gets no callback and its
                // screen stays open.
                ToastUtils.show(errStr);
            }
        });
    }
}
