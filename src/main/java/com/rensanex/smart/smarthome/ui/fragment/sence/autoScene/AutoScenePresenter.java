/*
 * Loads, pages and refreshes the list of scenes with type 2, and switches a single scene on or
 * off, reporting each outcome to the AutoSceneContract view. getAutoSceneList fetches pages of 10
 * and advances pageIndex only when a page returns records. refreshWhenClick re-reads everything
 * paged in so far as one page-1 request, sized from pageIndex. Both share the isRequesting flag,
 * so while either list request is pending a call to either one returns at once.
 * getAutoSceneListCache only reads the local type-2 cache and hands it to the view.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.autoScene;

import com.rensanex.smart.smarthome.bean.AddSceneResult;
import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AutoScenePresenter extends BasePresenterImpl<AutoSceneContract.View> implements AutoSceneContract.Presenter {

    /**
     * Next page to request. It starts at 1, is reset to 1 by a refresh or when cached data is
     * shown, and rises by one after each page that returned records.
     */
    private int pageIndex = 1;
    /**
     * Set before a list request is sent and cleared in all four callbacks of that request; calls
     * to getAutoSceneList or refreshWhenClick made while it is set are ignored.
     */
    private boolean isRequesting = false;

    /**
     * Reads the type-2 scene list from the local cache only. Just the showCache callback forwards
     * data, so success, failure and offline results from this source are dropped.
     */
    public void getAutoSceneListCache(MVPBaseActivity mContext) {
        SmartHomeCacheBusiness.getInstance().getSceneListCache(2).compose(mContext.applySchedulers()).subscribe(new RequestCallBack<SceneCustomBean>() {
            @Override
            public void success(SceneCustomBean sceneCustomBean) {

            }

            @Override
            public void fail(String errorCode, String msg) {

            }

            @Override
            public void showCache(SceneCustomBean sceneCustomBean) {
                if (mView != null) {
                    mView.getAutoSceneListResultCache(sceneCustomBean);
                }
            }

            @Override
            public void showOffline() {
            }
        });
    }

    @Override
    public void getAutoSceneList(MVPBaseActivity mContext, boolean isRefresh) {

        // Drops overlapping calls, such as a load-more fired while a refresh is still pending, so
        // one page cannot advance pageIndex twice.
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        // A refresh restarts paging, while a load-more keeps the index left by the last non-empty
        // page.
        if (isRefresh) {
            pageIndex = 1;
        }

        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("appUuid", appId);
        stringHashMap.put("tenantUuid", tenantId);
        stringHashMap.put("ts", System.currentTimeMillis() + "");

        stringHashMap.put("pageIndex", String.valueOf(pageIndex));
        stringHashMap.put("pageSize", "10");
        stringHashMap.put("scenesType", "2");
        stringHashMap.put("hasCommand", "1");

        // Key names handed to StringUtil.toEncryption, sorted alphabetically first; hasCommand is
        // in the map but not in this list.
        String[] strings = {"appUuid", "tenantUuid", "ts", "pageIndex", "pageSize", "scenesType"};
        Arrays.sort(strings);
        HashMap<String, String> params = StringUtil.toEncryption(strings, stringHashMap);


        // Passes both the type-2 cache observable and the network call to request, and its results
        // arrive in the callbacks below.
        request(SmartHomeCacheBusiness.getInstance().getSceneListCache(2), deviceApi.getScenesList(params))
                .compose(mContext.applySchedulers())
                .subscribe(new RequestCallBack<SceneCustomBean>() {
                    @Override
                    public void success(SceneCustomBean sceneCustomBean) {
                        isRequesting = false;
                        List<SceneCustomBean.RecordsBean> records = sceneCustomBean.getRecords();
                        // Each page is cached under its own page number before the view sees it.
                        SmartHomeCacheBusiness.getInstance().insertSceneListCache(sceneCustomBean, 2, pageIndex);
                        if (mView != null) {
                            // The view receives the number of the page just loaded, because the
                            // increment comes after this call.
                            mView.getAutoSceneListResult(sceneCustomBean, pageIndex);
                        }
                        // An empty page leaves pageIndex unchanged, so the next load-more asks for
                        // the same page again. Example: pages 1 and 2 return rows and page 3 is
                        // empty, so pageIndex stays 3.
                        if (records != null && records.size() > 0) {
                            pageIndex++;
                        }

                    }

                    @Override
                    public void fail(String errorCode, String msg) {
                        isRequesting = false;
                        if (mView != null) {
                            mView.getAutoSceneListFail(msg);
                        }
                    }

                    @Override
                    public void showCache(SceneCustomBean sceneCustomBean) {
                        isRequesting = false;
                        // Cached data stands for the first page, so paging restarts and the view
                        // gets it as page 1.
                        pageIndex = 1;
                        if (mView != null) {
                            mView.getAutoSceneListResult(sceneCustomBean, pageIndex);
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
    public void refreshWhenClick(MVPBaseActivity mContext) {

        // Uses the same guard as getAutoSceneList, so a refresh and a page load never run at once.
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("appUuid", appId);
        stringHashMap.put("tenantUuid", tenantId);
        stringHashMap.put("ts", System.currentTimeMillis() + "");

        // Always asks for page 1, with a page size that covers every page loaded so far. When
        // pageIndex is 1, the max keeps the size at 10 rather than 0.
        stringHashMap.put("pageIndex", String.valueOf(1));
        // Example: after pages 1 and 2 came back non-empty, pageIndex is 3, so pageSize is 20.
        stringHashMap.put("pageSize", String.valueOf(Math.max(pageIndex - 1, 1) * 10));
        stringHashMap.put("scenesType", "2");
        stringHashMap.put("hasCommand", "1");

        String[] strings = {"appUuid", "tenantUuid", "ts", "pageIndex", "pageSize", "scenesType"};
        Arrays.sort(strings);
        HashMap<String, String> params = StringUtil.toEncryption(strings, stringHashMap);


        request(SmartHomeCacheBusiness.getInstance().getSceneListCache(2), deviceApi.getScenesList(params))
                .compose(mContext.applySchedulers())
                .subscribe(new RequestCallBack<SceneCustomBean>() {
                    @Override
                    public void success(SceneCustomBean sceneCustomBean) {
                        isRequesting = false;
                        // The combined result is cached as page 1. pageIndex is not changed here,
                        // so a later load-more continues after the rows already fetched.
                        SmartHomeCacheBusiness.getInstance().insertSceneListCache(sceneCustomBean, 2, 1);
                        if (mView != null) {
                            mView.refreshWhenClickResult(sceneCustomBean);
                        }

                    }

                    @Override
                    public void fail(String errorCode, String msg) {
                        isRequesting = false;
                        if (mView != null) {
                            mView.getAutoSceneListFail(msg);
                        }
                    }

                    @Override
                    public void showCache(SceneCustomBean sceneCustomBean) {
                        isRequesting = false;
                        // Cached data replaces the multi-page view, so paging restarts from page
                        // 1.
                        pageIndex = 1;
                        if (mView != null) {
                            mView.refreshWhenClickResult(sceneCustomBean);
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
    public void switchScene(MVPBaseActivity mContext, SceneCustomBean.RecordsBean bean) {

        // Only the three base keys go into the query. The scene id and the new state travel in the
        // separate obj map.
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("appUuid", appId);
        stringHashMap.put("tenantUuid", tenantId);
        stringHashMap.put("ts", System.currentTimeMillis() + "");

        String[] strings = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(strings);
        HashMap<String, String> params = StringUtil.toEncryption(strings, stringHashMap);

        HashMap<String, Integer> obj = new HashMap<>();
        obj.put("scenesId", bean.getScenesId());
        // Flips the state: 1 is sent as 0, and any other value is sent as 1. Example: a scene with
        // state 0 or 2 is sent state 1.
        int state = bean.getState();
        if (state == 1) {
            state = 0;
        } else {
            state = 1;
        }
        obj.put("state", state);

        // This request is not guarded by isRequesting, so it can run alongside a list request.
        deviceApi.updateStatus(params, obj).compose(mContext.applySchedulers()).subscribe(new RequestCallBack<AddSceneResult>() {
            @Override
            public void success(AddSceneResult addSceneResult) {
                if (mView != null) {
                    // The bean passed in is reported back as it came; this method does not write
                    // the new state into it.
                    mView.switchSceneSuccess(bean);
                }
            }

            @Override
            public void fail(String errorCode, String msg) {
                // A failure only shows a toast; the view is not told.
                ToastUtils.show(msg);
            }
        });
    }

}
