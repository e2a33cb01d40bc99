/*
 * Loads scene logs page by page from a remote call with a cache path, groups each page's entries
 * by calendar day and hands the result to the view, and clears all logs on request. Its only own
 * state is pageIndex: a refresh sets it to 1, each non-empty network page is cached under it and
 * then advances it, and a cache delivery resets it to 1. Both requests pass the same three sorted
 * key names to StringUtil.toEncryption before calling deviceApi, and results reach the view only
 * while mView is set.
 */
package com.rensanex.smart.smarthome.ui.activity.scene.log;

import com.rensanex.smart.smarthome.bean.SceneLogBean;
import com.rensanex.smart.smarthome.bean.SceneLogResponeBean;
import com.rensanex.smart.smarthome.bean.SceneLogResultBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.DateUtils;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SceneLogPresenter extends BasePresenterImpl<SceneLogContract.View> implements SceneLogContract.Presenter {

    /**
     * Page number of the next request, starting at 1. The value sent is also the one handed back
     * to the view, which treats 1 as a full replace.
     */
    private int pageIndex = 1;


    @Override
    public void getSceneLog(MVPBaseActivity activity, boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 1;
        }
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appUuid", appId);
        paramsMap.put("tenantUuid", tenantId);
        paramsMap.put("ts", System.currentTimeMillis() + "");
        paramsMap.put("pageIndex", String.valueOf(pageIndex));
        paramsMap.put("pageSize", "20");
        paramsMap.put("homeId", HomeIdManager.getInstance().getHomeId());
        // paramsMap also carries the paging and homeId entries, but only these three names,
        // sorted, are passed as the key list.
        String[] parameters = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(parameters);
        HashMap<String, String> encryptedMap = StringUtil.toEncryption(parameters, paramsMap);
        // The callback has separate paths for a network success, a failure and cached data
        // (showCache).
        request(SmartHomeCacheBusiness.getInstance().getSceneLogCache(), deviceApi.getScenesLogV3(encryptedMap))
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<SceneLogResponeBean>() {
                    @Override
                    public void success(SceneLogResponeBean responseBean) {
                        SceneLogResultBean sceneLogListBean = new SceneLogResultBean();
                        if (responseBean != null) {
                            sceneLogListBean.setCurrent(responseBean.getCurrent());
                            sceneLogListBean.setOrders(responseBean.getOrders());
                            sceneLogListBean.setPages(responseBean.getPages());
                            sceneLogListBean.setTotal(responseBean.getTotal());
                            sceneLogListBean.setSize(responseBean.getSize());
                            sceneLogListBean.setSearchCount(responseBean.isSearchCount());
                            sceneLogListBean.setHitCount(responseBean.isHitCount());

                            List<SceneLogResultBean.RecordsBean> recordsBeanList = new ArrayList<>();
                            Map<String, List<SceneLogBean>> sceneLogMap = new LinkedHashMap<>();
                            // Entries are bucketed by their execution day, formatted as
                            // yyyy-MM-dd; the LinkedHashMap keeps days in first-seen order, so the
                            // server's ordering survives. Example: A and B on day D1, then C on
                            // D2, give two records: D1 with [A, B] and D2 with [C].
                            if (responseBean.getRecords() != null && responseBean.getRecords().size() > 0) {
                                for(SceneLogBean log : responseBean.getRecords()){
                                    String execTime = DateUtils.getTimeZoneTime(log.getExecTimestamp(), "yyyy-MM-dd");
                                    List<SceneLogBean> sceneLogBeans = sceneLogMap.get(execTime);
                                    if(sceneLogBeans != null){
                                        sceneLogBeans.add(log);
                                    }else{
                                        sceneLogBeans = new ArrayList<>();
                                        sceneLogBeans.add(log);
                                    }
                                    // Putting the list back only matters for a new day; for an
                                    // existing day it stores the same list again.
                                    sceneLogMap.put(execTime,sceneLogBeans);
                                }
                                for(String dateStr : sceneLogMap.keySet()){
                                    SceneLogResultBean.RecordsBean recordsBeans = new SceneLogResultBean.RecordsBean();
                                    recordsBeans.setDate(dateStr);
                                    recordsBeans.setScenes(sceneLogMap.get(dateStr));
                                    recordsBeanList.add(recordsBeans);
                                }
                                sceneLogListBean.setRecords(recordsBeanList);
                            }
                        }
                        // Records are set only after a non-empty response has been grouped;
                        // otherwise this is whatever a new SceneLogResultBean holds.
                        List<SceneLogResultBean.RecordsBean> records = sceneLogListBean.getRecords();
                        if (mView != null) {
                            // The view gets the page number that was requested, before it is
                            // advanced below, so page 1 still means replace.
                            mView.getSceneLogScuccess(sceneLogListBean, pageIndex);
                        }
                        // Only a non-empty page is cached and advances the counter. An empty page
                        // leaves pageIndex as it is, so the next load more asks for the same page
                        // again.
                        if (records != null && records.size() > 0) {
                            SmartHomeCacheBusiness.getInstance().insertSceneLogCache(responseBean, pageIndex);
                            pageIndex++;
                        }
                    }

                    @Override
                    public void fail(String errCode, String errStr) {
                        if (mView != null) {
                            mView.getSceneLogFailed();
                        }
                    }

                    @Override
                    public void showCache(SceneLogResponeBean sceneLogResponeBean) {
                        SceneLogResultBean sceneLogListBean = new SceneLogResultBean();
                        if (sceneLogResponeBean != null) {
                            sceneLogListBean.setCurrent(sceneLogResponeBean.getCurrent());
                            sceneLogListBean.setOrders(sceneLogResponeBean.getOrders());
                            sceneLogListBean.setPages(sceneLogResponeBean.getPages());
                            sceneLogListBean.setTotal(sceneLogResponeBean.getTotal());
                            sceneLogListBean.setSize(sceneLogResponeBean.getSize());
                            sceneLogListBean.setSearchCount(sceneLogResponeBean.isSearchCount());
                            sceneLogListBean.setHitCount(sceneLogResponeBean.isHitCount());

                            List<SceneLogResultBean.RecordsBean> recordsBeanList = new ArrayList<>();
                            Map<String, List<SceneLogBean>> sceneLogMap = new LinkedHashMap<>();
                            if (sceneLogResponeBean.getRecords() != null && sceneLogResponeBean.getRecords().size() > 0) {
                                for(SceneLogBean log : sceneLogResponeBean.getRecords()){
                                    String execTime = DateUtils.getTimeZoneTime(log.getExecTimestamp(), "yyyy-MM-dd");
                                    List<SceneLogBean> sceneLogBeans = sceneLogMap.get(execTime);
                                    if(sceneLogBeans != null){
                                        sceneLogBeans.add(log);
                                    }else{
                                        sceneLogBeans = new ArrayList<>();
                                        sceneLogBeans.add(log);
                                    }
                                    sceneLogMap.put(execTime,sceneLogBeans);
                                }
                                for(String dateStr : sceneLogMap.keySet()){
                                    SceneLogResultBean.RecordsBean recordsBeans = new SceneLogResultBean.RecordsBean();
                                    recordsBeans.setDate(dateStr);
                                    recordsBeans.setScenes(sceneLogMap.get(dateStr));
                                    recordsBeanList.add(recordsBeans);
                                }
                                sceneLogListBean.setRecords(recordsBeanList);
                            }
                        }
                        // Cached data is presented as page 1, so the view replaces its list, and
                        // pageIndex is reset to match.
                        pageIndex = 1;
                        if (mView != null) {
                            mView.getSceneLogScuccess(sceneLogListBean, pageIndex);
                        }
                    }

                    @Override
                    public void showOffline() {

                    }
                });
    }

    @Override
    public void clearSceneLog(MVPBaseActivity activity) {
        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appUuid", appId);
        paramsMap.put("tenantUuid", tenantId);
        paramsMap.put("ts", System.currentTimeMillis() + "");
        String[] parameters = {"appUuid", "tenantUuid", "ts"};
        Arrays.sort(parameters);
        HashMap<String, String> encryptedMap = StringUtil.toEncryption(parameters, paramsMap);
        deviceApi.clearSceneLog(encryptedMap).compose(activity.applySchedulers()).subscribe(new RequestCallBack<String>() {
            @Override
            public void success(String s) {
                if (mView != null) {
                    mView.clearLogSuccess();
                }
            }

            @Override
            public void fail(String errCode, String errStr) {
                if (mView != null) {
                    mView.clearLogFailed(errStr);
                }
            }
        });
    }

}
