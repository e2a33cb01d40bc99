/*
 * Builds request maps for the scene list and for the common-scene update, passes them through
 * StringUtil.toEncryption, and routes each response to the view. getDefaultSceneList lets one list
 * request run at a time, pages with its own counter, and writes every server page to the cache. A
 * cached result is handed to the view as page 1. commonScenes posts the given flags and then
 * either tells the view or shows the error as a toast.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.common.deafaultScene;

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

 public class DefaultSceneCommonPresenter extends LanOperationPresenterImpl<DefaultSceneCommonContract.View> implements DefaultSceneCommonContract.Presenter {

     /**
      * Next page to request; reset to 1 by a refresh or a cached result, and advanced only after a
      * server page that has records.
      */
     private int pageIndex = 1;
     /**
      * Set until the list request ends in any callback; while it is set, further calls to
      * getDefaultSceneList return at once, refreshes included.
      */
     private boolean isRequesting = false;

     @Override
     public void getDefaultSceneList(MVPBaseActivity mvpBaseActivity, boolean isRefresh) {
         if (isRequesting) return;
         isRequesting = true;
         if (isRefresh) {
             pageIndex = 1;
         }
         HashMap<String, String> map = new HashMap<>();
         map.put("appUuid", appId);
         map.put("tenantUuid", tenantId);
         map.put("ts", System.currentTimeMillis() + "");
         map.put("scenesType", "1");
         map.put("pageIndex", String.valueOf(pageIndex));
         map.put("pageSize", "999");
         map.put("hasCommand", "0");
         map.put("state", 1 + "");
         // Only these four keys, sorted alphabetically, go to toEncryption; pageIndex, pageSize,
         // hasCommand and state ride in the map but are not in the key list.
         String requestKeys[] = {"appUuid", "tenantUuid", "ts", "scenesType"};
         Arrays.sort(requestKeys);
         HashMap<String, String> hashMap = StringUtil.toEncryption(requestKeys, map);
         // The cache lookup and the API call are both handed to request, and the outcome reaches
         // one of the four callbacks below.
         request(SmartHomeCacheBusiness.getInstance().getSceneListCache(1), deviceApi.getScenesList(hashMap))
                 .compose(mvpBaseActivity.applySchedulers())
                 .subscribe(new RequestCallBack<SceneCustomBean>() {
                     @Override
                     public void success(SceneCustomBean result) {
                         isRequesting = false;
                         List<SceneCustomBean.RecordsBean> records = result.getRecords();
                         // The page is cached under the same argument 1 used to read the cache,
                         // and with the page number from before it is advanced.
                         SmartHomeCacheBusiness.getInstance().insertSceneListCache(result, 1, pageIndex);
                         // The view gets this response's page number before the increment; for
                         // example, a refresh reports 1 and leaves the counter at 2 if records
                         // came back, or at 1 if the page was empty.
                         if (mView != null) {
                             ((DefaultSceneCommonContract.View) mView).getDefaultSceneListSuccess(result, pageIndex);
                         }
                         if (records != null && records.size() > 0) {
                             pageIndex++;
                         }
                     }

                     @Override
                     public void fail(String errCode, String errStr) {
                         isRequesting = false;
                         if (mView != null) {
                             ((DefaultSceneCommonContract.View) mView).getDefaultSceneListFail(errStr);
                         }
                     }

                     @Override
                     public void showCache(SceneCustomBean result) {
                         isRequesting = false;
                         // A cached result is reported as page 1, so the view replaces its list,
                         // and the counter restarts at 1 for the next request.
                         pageIndex = 1;
                         if (mView != null) {
                             ((DefaultSceneCommonContract.View) mView).getDefaultSceneListSuccess(result, pageIndex);
                         }
                     }

                     @Override
                     public void showOffline() {
                         // The View is told of the failure so the refresh indicator stops.
                         isRequesting = false;
                         if (mView != null) {
                             ((DefaultSceneCommonContract.View) mView).getDefaultSceneListFail("");
                         }
                     }
                 });

     }

     @Override
     public void commonScenes(MVPBaseActivity mvpBaseActivity, List<SceneCommonActivity.SceneCommonBean> sceneCommon) {
         HashMap<String, String> map = new HashMap<>();
         map.put("appUuid", appId);
         map.put("tenantUuid", tenantId);
         map.put("ts", System.currentTimeMillis() + "");
         // Same key handling as the list request but with only the three fixed keys; the flag list
         // goes to commonScenes as a separate argument.
         String requestKeys[] = {"appUuid", "tenantUuid", "ts"};
         Arrays.sort(requestKeys);
         HashMap<String, String> hashMap = StringUtil.toEncryption(requestKeys, map);
         deviceApi.commonScenes(hashMap, sceneCommon)
                 .compose(mvpBaseActivity.applySchedulers())
                 .subscribe(new RequestCallBack<String>() {
                     @Override
                     public void success(String result) {
                         if (mView != null) {
                             ((DefaultSceneCommonContract.View) mView).commonScenesSuccess();
                         }
                     }

                     @Override
                     public void fail(String errCode, String errStr) {
                         // A failed save leaves the screen open and only shows the error text.
                         ToastUtils.show(errStr);
                     }
                 });
     }
 }
