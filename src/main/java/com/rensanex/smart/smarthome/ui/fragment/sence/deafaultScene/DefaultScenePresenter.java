/*
 * Loads the scene list with scene type 1 in pages of 10, re-reads all loaded pages in one request,
 * and reads the type-1 list from the local cache, reporting results to the DefaultSceneContract
 * view. getDefaultSceneList advances pageIndex only after a page with records. refreshWhenClick
 * sizes its single page-1 request from that index without changing it. Both list requests share
 * isRequesting, so while one is pending a further call to either returns at once. exeScene, which
 * the fragment calls, is inherited from LanOperationPresenterImpl.
 */
package com.rensanex.smart.smarthome.ui.fragment.sence.deafaultScene;

import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.LanOperationPresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DefaultScenePresenter extends LanOperationPresenterImpl<DefaultSceneContract.View> implements DefaultSceneContract.Presenter {

    /**
     * Next page to request. A refresh or shown cache data resets it to 1, and each page that
     * returned records adds one.
     */
    private int pageIndex = 1;
    /**
     * Shared busy flag for both list requests, cleared in each of their four callbacks.
     */
    private boolean isRequesting = false;

    /**
     * Cache-only read in which only showCache forwards data. The fragment's handler for it then
     * starts a page-1 network request.
     */
    public void getDefaultSceneListCache(MVPBaseActivity mContext) {
        SmartHomeCacheBusiness.getInstance().getSceneListCache(1).compose(mContext.applySchedulers()).subscribe(new RequestCallBack<SceneCustomBean>() {
            @Override
            public void success(SceneCustomBean sceneCustomBean) {

            }

            @Override
            public void fail(String errorCode, String msg) {

            }

            @Override
            public void showCache(SceneCustomBean sceneCustomBean) {
                if (mView != null) {
                    mView.getDefaultSceneListSuccessCache(sceneCustomBean);
                }
            }

            @Override
            public void showOffline() {
            }
        });
    }

    @Override
    public void getDefaultSceneList(MVPBaseActivity mContext, boolean isRefresh) {

        if (isRequesting) {
            return;
        }
        isRequesting = true;

        // A refresh restarts paging, while a load-more continues from the last non-empty page.
        if (isRefresh) {
            pageIndex = 1;
        }

        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("appUuid", appId);
        stringHashMap.put("tenantUuid", tenantId);
        stringHashMap.put("ts", System.currentTimeMillis() + "");
        stringHashMap.put("scenesType", "1");
        //分页
        stringHashMap.put("pageIndex", String.valueOf(pageIndex));
        stringHashMap.put("pageSize", "10");
        stringHashMap.put("hasCommand", "0");

        // Hawk.get falls back to 0 when no RoleId is stored, so the state filter is added only
        // when 3 is saved.
        int role = Hawk.get("RoleId", 0);
        if (role == 3) {
            stringHashMap.put("state", "1");
        }

        // Key list given to StringUtil.toEncryption, sorted first; pageIndex, pageSize, hasCommand
        // and any state are in the map but not in this list.
        String[] strings = {"appUuid", "tenantUuid", "ts", "scenesType"};
        Arrays.sort(strings);
        HashMap<String, String> params = StringUtil.toEncryption(strings, stringHashMap);


        request(SmartHomeCacheBusiness.getInstance().getSceneListCache(1), deviceApi.getScenesList(params))
                .compose(mContext.applySchedulers())
                .subscribe(new RequestCallBack<SceneCustomBean>() {
                    @Override
                    public void success(SceneCustomBean sceneCustomBean) {
                        isRequesting = false;
                        List<SceneCustomBean.RecordsBean> records = sceneCustomBean.getRecords();
                        // Cached under scene type 1 and the page number just fetched, before the
                        // view is told.
                        SmartHomeCacheBusiness.getInstance().insertSceneListCache(sceneCustomBean, 1, pageIndex);
                        if (mView != null) {
                            // The view gets the page just loaded, because the increment comes
                            // after this call, and the fragment clears its list when it is 1.
                            mView.getDefaultSceneListSuccess(sceneCustomBean, pageIndex);
                        }
                        // An empty page keeps pageIndex, so load-more retries that page. Example:
                        // pages 1 and 2 return rows and page 3 is empty, so pageIndex stays 3.
                        if (records != null && records.size() > 0) {
                            pageIndex++;
                        }

                    }

                    @Override
                    public void fail(String errorCode, String msg) {
                        isRequesting = false;
                        if (mView != null) {
                            mView.getDefaultSceneListFail(msg);
                        }
                    }

                    @Override
                    public void showCache(SceneCustomBean sceneCustomBean) {
                        isRequesting = false;
                        // Cached data counts as page 1, so the fragment replaces its list with it
                        // and paging restarts.
                        pageIndex = 1;
                        if (mView != null) {
                            mView.getDefaultSceneListSuccess(sceneCustomBean, pageIndex);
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
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("appUuid", appId);
        stringHashMap.put("tenantUuid", tenantId);
        stringHashMap.put("ts", System.currentTimeMillis() + "");
        // Asks for page 1 with room for every page loaded so far. When pageIndex is 1, the max
        // keeps the size at 10 rather than 0.
        stringHashMap.put("scenesType", "1");
        //分页
        stringHashMap.put("pageIndex", String.valueOf(1));
        // Example: after pages 1 to 3 came back non-empty, pageIndex is 4, so one request asks for
        // 30 rows from page 1.
        stringHashMap.put("pageSize", String.valueOf(Math.max(pageIndex - 1, 1) * 10));
        stringHashMap.put("hasCommand", "0");

        // Uses the same RoleId rule as the paged request, so a re-read returns the same set of
        // scenes.
        int role = Hawk.get("RoleId", 0);
        if (role == 3) {
            stringHashMap.put("state", "1");
        }

        String[] strings = {"appUuid", "tenantUuid", "ts", "scenesType"};
        Arrays.sort(strings);
        HashMap<String, String> params = StringUtil.toEncryption(strings, stringHashMap);

        request(SmartHomeCacheBusiness.getInstance().getSceneListCache(1), deviceApi.getScenesList(params))
                .compose(mContext.applySchedulers())
                .subscribe(new RequestCallBack<SceneCustomBean>() {
                    @Override
                    public void success(SceneCustomBean sceneCustomBean) {
                        isRequesting = false;
                        // The merged result is cached as page 1 and pageIndex stays where it was,
                        // so a later load-more asks for the page after the rows already shown.
                        SmartHomeCacheBusiness.getInstance().insertSceneListCache(sceneCustomBean, 1, 1);
                        if (mView != null) {
                            mView.refreshWhenClickResult(sceneCustomBean);
                        }

                    }

                    @Override
                    public void fail(String errorCode, String msg) {
                        isRequesting = false;
                        if (mView != null) {
                            // Reuses the page-load failure callback, so the fragment shows the
                            // toast and ends both animations.
                            mView.getDefaultSceneListFail(msg);
                        }
                    }

                    @Override
                    public void showCache(SceneCustomBean sceneCustomBean) {
                        isRequesting = false;
                        // Cached data replaces the multi-page view, so paging restarts from 1.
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


}
