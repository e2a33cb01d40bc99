/*
 * Presents the home screen's scene list to its view: it loads the list page by page, reloads every
 * loaded page in one request, toggles a scene's state and saves a new scene order. Each network
 * call builds a map with the app, tenant and timestamp values. It passes the sorted key names and
 * that map to StringUtil.toEncryption and sends the returned map through deviceApi. Scene-list
 * results go to mView and are written to SmartHomeCacheBusiness keyed by page number. The list,
 * reload and sort calls share the isRequesting flag, so while one of them is pending the others
 * return at once; switchScene ignores the flag.
 */
package com.rensanex.smart.smarthome.ui.fragment.home.scene;

import com.rensanex.smart.smarthome.bean.AddSceneResult;
import com.rensanex.smart.smarthome.bean.HomeSceneBean;
import com.rensanex.smart.smarthome.bean.SceneSortBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.LanOperationPresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class HomeScenePresenter extends LanOperationPresenterImpl<HomeSceneContract.View> implements HomeSceneContract.Presenter{
    /**
     * Set before a list, reload or sort request and cleared in each of its callbacks. Calls made
     * while it is true are dropped, not queued.
     */
    private boolean isRequesting = false;
    /**
     * One-based number of the next page to request. The refresh branch, the showCache callbacks
     * and non-empty pages move it.
     */
    private int pageIndex = 1;

    /**
     * Reads only the stored scene cache. Of its callbacks, only showCache forwards data to the
     * view.
     */
    public void getHomeSceneListCache(MVPBaseActivity activity) {
        SmartHomeCacheBusiness.getInstance().getCommonSceneCache().compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<HomeSceneBean>(){

                    @Override
                    public void success(HomeSceneBean data) {

                    }

                    @Override
                    public void fail(String errCode, String errStr) {

                    }

                    @Override
                    public void showCache(HomeSceneBean homeSceneBean) {
                        if (mView != null){
                            mView.homeSceneListResultCache(homeSceneBean);
                        }
                    }

                    @Override
                    public void showOffline() {
                        if (mView != null){
                            
                        }
                    }
                });
    }

    @Override
    public void getHomeSceneList(MVPBaseActivity activity, boolean isRefresh) {
        if (isRequesting){
            return;
        }
        // On refresh the paging restarts from page 1. Otherwise the page after the last non-empty
        // one is requested.
        isRequesting = true;
        if (isRefresh){
            pageIndex = 1;
        }
        HashMap<String,String> request = new HashMap<>();
        request.put("appUuid", appId);
        request.put("tenantUuid",tenantId);
        request.put("ts", +System.currentTimeMillis()+"");
        request.put("pageIndex", pageIndex+"");
        // The fixed page size of 10 is the same unit refreshWhenClick multiplies when it rebuilds
        // its page size from pageIndex.
        request.put("pageSize", "10");
        request.put("hasCommand", "0");

        int us = Hawk.get("RoleId", 0);
        if (us == 3){
            request.put("isMember", "1");
        }
        // Only these three keys go to toEncryption; pageIndex, pageSize, hasCommand and isMember
        // are left out of that key list.
        String[] arrays={"appUuid","tenantUuid","ts"};
        Arrays.sort(arrays);
        HashMap<String,String> sceneMap= StringUtil.toEncryption(arrays,request);
        request(SmartHomeCacheBusiness.getInstance().getCommonSceneCache(), deviceApi.getSceneList(sceneMap)).compose(activity.applySchedulers()).subscribe(new RequestCallBack<HomeSceneBean>(){

            @Override
            public void success(HomeSceneBean data) {
                isRequesting = false;
                List<HomeSceneBean.RecordsBean> records = data.getRecords();
                // The page is cached under the number just requested, before pageIndex is advanced
                // below.
                SmartHomeCacheBusiness.getInstance().insertCommonSceneCache(data,pageIndex);
                if (mView != null){
                    mView.homeSceneListResult(data, pageIndex);
                }
                // pageIndex advances only on a non-empty page. For example, pages 1 and 2 with
                // records leave it at 3; an empty page 3 keeps it at 3, so the next load requests
                // page 3 again.
                if (records != null && records.size()>0){
                    pageIndex++;
                }

            }

            @Override
            public void fail(String errCode, String errStr) {
                isRequesting = false;
                if (mView != null){
                    mView.onHomeSceneListFail(errStr);
                }
            }

            @Override
            public void showCache(HomeSceneBean homeSceneBean) {
                isRequesting = false;
                // Cached data is shown as page 1, so the next non-refresh load starts again from
                // page 1.
                pageIndex = 1;
                if (mView != null){
                    mView.homeSceneListResult(homeSceneBean, pageIndex);
                }
            }

            @Override
            public void showOffline() {
                isRequesting = false;
                if (mView != null){

                }
            }
        });
    }

    @Override
    public void switchScene(MVPBaseActivity activity,HomeSceneBean.RecordsBean recordsBean) {
        HashMap<String, String> request = new HashMap<>();
        request.put("appUuid", appId);
        request.put("tenantUuid", tenantId);
        request.put("ts", +System.currentTimeMillis()+"");
        String[] arrays={"appUuid","tenantUuid","ts"};
        Arrays.sort(arrays);
        HashMap<String, String>  map = StringUtil.toEncryption(arrays, request);
        HashMap<String, Integer> sceneMap = new HashMap<>();
        sceneMap.put("scenesId", recordsBean.getScenesId());
        // A state of 1 is sent as 0, and any other value is sent as 1. For example, 0 becomes 1
        // and 2 also becomes 1.
        sceneMap.put("state", (recordsBean.getState() == 1 )? 0 : 1);
        // The view receives the same recordsBean on success and on failure, so it can update or
        // restore that row.
        deviceApi.updateScene(map,sceneMap).compose(activity.applySchedulers()).subscribe(new RequestCallBack<AddSceneResult>(){

            @Override
            public void success(AddSceneResult addSceneResult) {
                if (mView != null){
                    mView.switchSceneSuccess(recordsBean);
                }
            }

            @Override
            public void fail(String errCode, String errStr) {
                if (mView != null){
                    mView.switchSceneFailed(recordsBean);
                }
            }
        });
    }

    @Override
    public void sceneSort(MVPBaseActivity activity, SceneSortBean sceneSortBean) {
        // Sorting shares the list flag, so a sort issued during a page load is dropped, and a page
        // load issued during a sort is dropped too.
        if (isRequesting){
            return;
        }
        isRequesting = true;

        HashMap<String, String> request = new HashMap<>();
        request.put("appUuid", appId);
        request.put("tenantUuid", tenantId);
        request.put("ts", +System.currentTimeMillis()+"");
        String[] arrays={"appUuid","tenantUuid","ts"};
        Arrays.sort(arrays);
        HashMap<String, String>  map = StringUtil.toEncryption(arrays, request);
        deviceApi.sortScene(map,sceneSortBean).compose(activity.applySchedulers()).subscribe(new RequestCallBack<Object>(){

            @Override
            public void success(Object result) {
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

    /**
     * Reloads everything from page 1 in one request. For example, after pages 1 and 2 load,
     * pageIndex is 3, so pageSize is "20".
     */
    @Override
    public void refreshWhenClick(MVPBaseActivity activity) {
        if (isRequesting){
            return;
        }
        isRequesting = true;
        HashMap<String,String> request = new HashMap<>();
        request.put("appUuid", appId);
        request.put("tenantUuid",tenantId);
        request.put("ts", +System.currentTimeMillis()+"");
        request.put("pageIndex", String.valueOf(1));
        // If pageIndex is still 1, Math.max keeps the size at 10 rather than 0.
        request.put("pageSize", String.valueOf(Math.max(pageIndex - 1, 1) * 10));
        request.put("hasCommand", "0");

        int us = Hawk.get("RoleId", 0);
        if (us == 3){
            request.put("isMember", "1");
        }
        String[] arrays={"appUuid","tenantUuid","ts"};
        Arrays.sort(arrays);
        HashMap<String,String> map = StringUtil.toEncryption(arrays, request);
        request(SmartHomeCacheBusiness.getInstance().getCommonSceneCache(), deviceApi.getSceneList(map)).compose(activity.applySchedulers()).subscribe(new RequestCallBack<HomeSceneBean>(){

            @Override
            public void success(HomeSceneBean data) {
                isRequesting = false;
                // The whole reload arrives as one page, so it replaces the cache entry for page 1.
                // pageIndex is left unchanged here, so later load-more calls continue from the
                // last page reached.
                SmartHomeCacheBusiness.getInstance().insertCommonSceneCache(data,1);
                if (mView != null){
                    mView.refreshWhenClickResult(data);
                }

            }

            @Override
            public void fail(String errCode, String errStr) {
                isRequesting = false;
                if (mView != null){
                    mView.onHomeSceneListFail(errStr);
                }
            }

            @Override
            public void showCache(HomeSceneBean homeSceneBean) {
                isRequesting = false;
                // After cached data is shown, paging is reset as in getHomeSceneList's cache path.
                pageIndex = 1;
                if (mView != null){
                    mView.refreshWhenClickResult(homeSceneBean);
                }
            }

            @Override
            public void showOffline() {
                isRequesting = false;
                if (mView != null){

                }
            }
        });
    }
}
