/*
 * Loads the one-key scene list (scene type 3) in pages of ten, and can also reload every row
 * loaded so far in one request. Both loaders build the same parameter map, pass it with a sorted
 * key array through StringUtil.toEncryption, and hand the cached list and the network call to
 * request. The pageIndex and isRequesting fields are shared by both loaders, so a call made while
 * either one is pending is dropped, and each callback clears the flag. Successful results are also
 * written back to the scene cache.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.oneKeyScene;

import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.LanOperationPresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OneKeyScenePresenter extends LanOperationPresenterImpl<OneKeySceneContract.View> implements OneKeySceneContract.Presenter {
    /**
     * Next page to fetch, starting at 1; it advances only after a page that returned rows, so an
     * empty page is asked for again on the next load-more.
     */
    private int pageIndex = 1;
    /**
     * Set while a list request is pending; both loaders return at once while it is set.
     */
    private boolean isRequesting = false;

    /**
     * Reads only the cached type-3 list and reports it through getOnekeySceneListSuccessCache; the
     * success, failure and offline callbacks do nothing here.
     */
    public void getOnekeySceneListCache(MVPBaseActivity activity) {
        SmartHomeCacheBusiness.getInstance().getSceneListCache(3)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<SceneCustomBean>() {
                    @Override
                    public void success(SceneCustomBean sceneCustomBean) {

                    }

                    @Override
                    public void fail(String errCode, String errStr) {

                    }

                    @Override
                    public void showCache(SceneCustomBean cacheDatas) {
                        if (mView != null) {
                            mView.getOnekeySceneListSuccessCache(cacheDatas);
                        }
                    }

                    @Override
                    public void showOffline() {

                    }
                });
    }

    @Override
    public void getOnekeySceneList(MVPBaseActivity activity, boolean isRefresh) {
        // A second pull or load-more while one request is pending is ignored rather than queued.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        // A refresh starts again from page 1; a load-more keeps the current value.
        if (isRefresh) {
            pageIndex = 1;
        }
        HashMap<String, String> getSceneListPams = new HashMap<>();
        getSceneListPams.put("appUuid", appId);
        getSceneListPams.put("tenantUuid", tenantId);
        getSceneListPams.put("ts", System.currentTimeMillis() + "");
        getSceneListPams.put("scenesType", "3");//一键情景传3
        getSceneListPams.put("pageIndex", String.valueOf(pageIndex));
        getSceneListPams.put("pageSize", "10");
        getSceneListPams.put("hasCommand", "0");
        // Only these four keys are listed for signing, and after sorting they run appUuid,
        // scenesType, tenantUuid, ts. The paging fields are sent but are not in this array.
        String[] arrKey = new String[]{"appUuid", "tenantUuid", "ts", "scenesType"};
        Arrays.sort(arrKey);
        HashMap<String, String> signData = StringUtil.toEncryption(arrKey, getSceneListPams);
        request(SmartHomeCacheBusiness.getInstance().getSceneListCache(3), deviceApi.getScenesList(signData))
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<SceneCustomBean>() {
                    @Override
                    public void success(SceneCustomBean sceneCustomBean) {
                        isRequesting = false;
                        List<SceneCustomBean.RecordsBean> records = sceneCustomBean.getRecords();
                        //修改db中情景列表的数据
                        SmartHomeCacheBusiness.getInstance().insertSceneListCache(sceneCustomBean, 3, pageIndex);
                        if (mView != null) {
                            // The view gets the number of the page just loaded, so 1 tells it to
                            // replace its list.
                            mView.getOnekeySceneListSuccess(sceneCustomBean, pageIndex);
                        }
                        // Example: page 1 returns 10 rows, so pageIndex becomes 2 and the next
                        // load-more asks for page 2; an empty page leaves it unchanged.
                        if (records != null && records.size() > 0) {
                            pageIndex++;
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        isRequesting = false;
                        if (mView != null) {
                            mView.getOnekeySceneListFail(errStr);
                        }
                    }

                    @Override
                    public void showCache(SceneCustomBean cacheDatas) {
                        isRequesting = false;
                        // Cached data is shown as page 1 so the view replaces its list, and the
                        // next load-more starts over from page 1.
                        pageIndex = 1;
                        if (mView != null) {
                            mView.getOnekeySceneListSuccess(cacheDatas, pageIndex);
                        }
                    }

                    @Override
                    public void showOffline() {
                        isRequesting = false;
                        if (mView != null) {
                            mView.showOffLine();
                        }
                    }
                });
    }

    @Override
    public void refreshWhenClick(MVPBaseActivity activity) {
        // Shares the isRequesting guard with getOnekeySceneList, so a resume during a pending page
        // load skips this reload.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        HashMap<String, String> getSceneListPams = new HashMap<>();
        getSceneListPams.put("appUuid", appId);
        getSceneListPams.put("tenantUuid", tenantId);
        getSceneListPams.put("ts", System.currentTimeMillis() + "");
        getSceneListPams.put("scenesType", "3");//一键情景传3
        getSceneListPams.put("pageIndex", String.valueOf(1));
        // This reloads every row loaded so far as a single page. For example, after pages 1 to 3
        // have returned rows, pageIndex is 4 and pageSize is 30. pageIndex itself is not changed
        // here.
        getSceneListPams.put("pageSize", String.valueOf(Math.max(pageIndex - 1, 1) * 10));
        getSceneListPams.put("hasCommand", "0");
        String[] arrKey = new String[]{"appUuid", "tenantUuid", "ts", "scenesType"};
        Arrays.sort(arrKey);
        HashMap<String, String> signData = StringUtil.toEncryption(arrKey, getSceneListPams);
        request(SmartHomeCacheBusiness.getInstance().getSceneListCache(3), deviceApi.getScenesList(signData))
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<SceneCustomBean>() {
                    @Override
                    public void success(SceneCustomBean sceneCustomBean) {
                        isRequesting = false;
                        //修改db中情景列表的数据
                        SmartHomeCacheBusiness.getInstance().insertSceneListCache(sceneCustomBean, 3, 1);
                        if (mView != null) {
                            // The view replaces its whole list with this result rather than
                            // appending.
                            mView.refreshWhenClickResult(sceneCustomBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        isRequesting = false;
                        if (mView != null) {
                            mView.getOnekeySceneListFail(errStr);
                        }
                    }

                    @Override
                    public void showCache(SceneCustomBean cacheDatas) {
                        isRequesting = false;
                        // As on the paging path, cached data resets pageIndex and replaces the
                        // list, so the next reload asks for a single page of ten.
                        pageIndex = 1;
                        if (mView != null) {
                            mView.getOnekeySceneListSuccess(cacheDatas, pageIndex);
                        }
                    }

                    @Override
                    public void showOffline() {
                        isRequesting = false;
                        if (mView != null) {
                            mView.showOffLine();
                        }
                    }
                });
    }


}
