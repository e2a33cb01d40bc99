/*
 * Presenter for the home screen. Each network method builds a parameter map of appUuid, tenantUuid
 * and a millisecond ts, plus entries for that call. It passes the sorted key names and the map to
 * StringUtil.toEncryption, sends the returned map through deviceApi, and reports the outcome to
 * the attached HomeContract.View. The home list, weather and home role requests are wrapped by
 * request together with the matching SmartHomeCacheBusiness read. Their callbacks handle a
 * showCache branch as well as success, and results that are present on success are written back to
 * the same cache. The three get...Cache methods only read the cache. Every view call is guarded by
 * mView != null, so results that arrive after the view detaches are dropped.
 */
package com.rensanex.smart.smarthome.ui.fragment.home;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.R;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.bean.DeviceListResultBean;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.WeatherBean;
import com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness;
import com.rensanex.smart.smarthome.http.RequestCallBack;
import com.rensanex.smart.smarthome.mvp.BasePresenterImpl;
import com.rensanex.smart.smarthome.mvp.MVPBaseActivity;
import com.rensanex.smart.smarthome.util.CreateDefaultHomeManager;
import com.rensanex.smart.smarthome.util.HomeIdManager;
import com.rensanex.smart.smarthome.util.StringUtil;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomePresenter extends BasePresenterImpl<HomeContract.View> implements HomeContract.Presenter {
    /**
     * Fetches the homes for this app and tenant. Both the cache branch and the network branch
     * deliver to homeListResult, so the view must accept being refreshed twice.
     */
    @Override
    public void getHomeList(final MVPBaseActivity activity) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appUuid", appId);
        param.put("tenantUuid", tenantId);
        param.put("ts", System.currentTimeMillis() + "");
        // The key names are sorted alphabetically before toEncryption. Here they are already in
        // order: appUuid, tenantUuid, ts.
        String[] arr = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(arr);
        HashMap<String, String> paramMap = StringUtil.toEncryption(arr, param);
        Observable observable = deviceApi.queryHomeList(paramMap);
        // The home list cache read is combined with the network observable, and applySchedulers
        // from the activity is applied to both.
        request(SmartHomeCacheBusiness.getInstance().getHomeCache(), observable)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<List<HomeInfoBean>>() {
                    @Override
                    public void success(List<HomeInfoBean> homeListBean) {
                        if (mView != null) {
                            mView.homeListResult(homeListBean);
                            // A null or empty list is still shown, but it is not cached, so an
                            // empty response never overwrites a stored list.
                            if (homeListBean!=null&&homeListBean.size()>0){
                                //添加缓存
                                SmartHomeCacheBusiness.getInstance().insertHomeInfoCache(homeListBean);
                            }
                        }
                    }

                    @Override
                    public void fail(String errCode, String message) {

                    }

                    @Override
                    public void showCache(List<HomeInfoBean> homeListBean) {
                        if (mView != null) {
                            mView.homeListResult(homeListBean);
                        }
                    }
                });
    }

    @Override
    public void switchHome(final MVPBaseActivity activity, final HomeInfoBean homeInfoBean) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appUuid", appId);
        param.put("tenantUuid", tenantId);
        param.put("homeId", homeInfoBean.getHomeId() + "");
        param.put("ts", System.currentTimeMillis() + "");

        // Sorting gives appUuid, homeId, tenantUuid, ts. homeId moves to second place, ahead of
        // tenantUuid.
        String[] arr = new String[]{"appUuid", "tenantUuid", "homeId", "ts"};
        Arrays.sort(arr);
        HashMap<String, String> paramMap = StringUtil.toEncryption(arr, param);
        Observable observable = deviceApi.switchHome(paramMap);
        // No cache is involved here. On success the view gets back the HomeInfoBean it asked for,
        // not the response string.
        observable.compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<String>() {
                    @Override
                    public void success(String homeListBean) {
                        if (mView != null) {
                            mView.switchHomeSuccess(homeInfoBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String message) {
                        // Failure is shown only as a toast. The view gets no callback, so it
                        // cannot react to a failed switch.
                        ToastUtils.show(message);
                    }
                });
    }

    @Override
    public void getWeather(final MVPBaseActivity activity) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appUuid", appId);
        param.put("tenantUuid", tenantId);
        param.put("ts", System.currentTimeMillis() + "");
        param.put("lang", "zh_CN");
        param.put("unit", "C");
        String[] arr = new String[]{"appUuid", "tenantUuid", "ts", "pageIndex", "pageSize"};
        Arrays.sort(arr);
        HashMap<String, String> paramMap = StringUtil.toEncryption(arr, param);
        Observable observable = deviceApi.getWether(paramMap);
        // The weather is cached only when the response is non-null. A null weather is still passed
        // to onWeather, so the view must handle null.
        request(SmartHomeCacheBusiness.getInstance().getWeatherCache(),observable)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<WeatherBean>() {
                    @Override
                    public void success(WeatherBean weatherBean) {
                        if (mView != null) {
                            if (weatherBean!= null)
                                SmartHomeCacheBusiness.getInstance().insertWeatherCache(weatherBean);
                            mView.onWeather(weatherBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String message) {
                        if (mView != null) {
                            mView.onWeatherFail(message);
                        }
                    }

                    @Override
                    public void showCache(WeatherBean weatherBean) {
                        if (mView != null) {
                            mView.onWeather(weatherBean);
                        }
                    }
                });
    }

    /**
     * Loads the current user's role in the home and caches it. The cache write happens before the
     * mView check, so it happens even after the view has detached.
     */
    @Override
    public void getHomeRole(final MVPBaseActivity activity) {
        //获取当前家庭角色
        HashMap<String, String> param = new HashMap<>();
        param.put("appUuid", appId);
        param.put("tenantUuid", tenantId);
        param.put("ts", System.currentTimeMillis() + "");

        String[] arr = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(arr);
        HashMap<String, String> paramMap = StringUtil.toEncryption(arr, param);
        Observable observable = deviceApi.getHomeRole(paramMap);
        request(SmartHomeCacheBusiness.getInstance().getHomeRoleCache(),observable)
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<HomeRoleInfoBean>() {
                    @Override
                    public void success(HomeRoleInfoBean homeRoleInfoBean) {
                        if (homeRoleInfoBean !=null){
                            SmartHomeCacheBusiness.getInstance().insertHomeRoleCache(homeRoleInfoBean);
                        }
                        if (mView != null){
                            mView.getHomeRoleResult(homeRoleInfoBean);
                        }

                    }

                    @Override
                    public void fail(String errCode, String message) {
                        if (mView != null){
                            mView.getHomeRoleFail(message);
                        }
                    }

                    @Override
                    public void showCache(HomeRoleInfoBean homeRoleInfoBeans) {
                        if (mView != null){
                            mView.getHomeRoleResult(homeRoleInfoBeans);
                        }
                    }
                });


    }

    @Override
    public void createDefaultHome(final MVPBaseActivity activity) {
        // CreateDefaultHomeManager acts as a shared guard. While one creation request is in
        // flight, further calls return immediately, which prevents duplicate default homes from
        // repeated triggers.
        if (!CreateDefaultHomeManager.getInstance().isCanRequest()) {
            return;
        }
        CreateDefaultHomeManager.getInstance().setCanRequest(false);
        HashMap<String, String> param = new HashMap<>();
        param.put("appUuid", appId);
        param.put("tenantUuid", tenantId);
        param.put("ts", System.currentTimeMillis() + "");

        String[] arr = new String[]{"appUuid", "tenantUuid", "ts"};
        Arrays.sort(arr);
        HashMap<String, String> paramMap = StringUtil.toEncryption(arr, param);

        HashMap<String, String> param2 = new HashMap<>();
        // The body carries the device's default time zone ID, such as Asia/Shanghai, and the
        // localized my_home string as homeName.
        param2.put("timeZone", TimeZone.getDefault().getID());
        param2.put("homeName", MyApplication.getContext().getString(R.string.my_home));
        String json = new Gson().toJson(param2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Observable observable = deviceApi.createDefaultHome(paramMap, body);
        observable.compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<HomeInfoBean>() {
                    @Override
                    public void success(HomeInfoBean homeListBean) {
                        // The guard is reopened in both success and fail before the view is
                        // notified, so a later call can retry after either outcome.
                        CreateDefaultHomeManager.getInstance().setCanRequest(true);
                        if (mView != null) {
                            mView.createDefaultHomeSuccess(homeListBean);
                        }
                    }

                    @Override
                    public void fail(String errCode, String message) {
                        CreateDefaultHomeManager.getInstance().setCanRequest(true);
                        if (mView != null) {
                            mView.createDefaultHomeFail(message);
                        }
                    }
                });
    }

    /**
     * Holds the current polling executor so the next refreshWeather call can stop it.
     */
    private ScheduledThreadPoolExecutor weatherExecutor;

    /**
     * Runs getWeather every hour, the first time one hour after this call. Each call replaces the
     * previous poll, and polling ends once the view has detached.
     */
    public void refreshWeather(final MVPBaseActivity activity) {
        // shutdownNow cancels the earlier schedule, so repeated calls leave only one hourly poll
        // running.
        if (weatherExecutor != null) {
            weatherExecutor.shutdownNow();
        }
        //初始化线程池
        final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        weatherExecutor = executor;
        //执行调度
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Once the view has detached, the next tick shuts the executor down, so no further
                // weather requests are made.
                if (mView == null) {
                    executor.shutdown();
                    return;
                }
                getWeather(activity);
            }
        }, 1, 1, TimeUnit.HOURS);
    }

    @Override
    public void getGateWayList(final MVPBaseActivity activity) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appUuid", appId);
        param.put("tenantUuid", tenantId);
        param.put("ts", System.currentTimeMillis() + "");
        // Requests the first page of up to 20 devices for the current home id taken from
        // HomeIdManager.
        param.put("homeId", HomeIdManager.getInstance().getHomeId());
        param.put("pageIndex", "1");
        param.put("pageSize", "20");
        param.put("type", "1");
        param.put("addOneClassId", "1");
        String[] arr = new String[]{"appUuid", "tenantUuid", "ts", "homeId", "pageIndex", "pageSize", "type", "classId"};
        Arrays.sort(arr);
        HashMap<String, String> paramMap = StringUtil.toEncryption(arr, param);
        Observable observable = deviceApi.getDeviceListWithFunction(paramMap);
        observable.compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<DeviceListResultBean>() {
                    @Override
                    public void success(DeviceListResultBean deviceListResultBean) {
                        // The device list is only written to the gateway cache and the view is not
                        // notified, so callers read it back from SmartHomeCacheBusiness.
                        List<DeviceListInfoBean> mList = deviceListResultBean.getDevList();
                        //添加缓存
                        com.rensanex.smart.smarthome.database.SmartHomeCacheBusiness.getInstance().insertGateInfoCache(mList);
                    }

                    @Override
                    public void fail(String errCode, String message) {

                    }
                });

    }
    /**
     * 读取缓存
     */
    public void getHomeListCache(final MVPBaseActivity activity){
        // The cache observable is subscribed directly. Only the showCache branch reports, through
        // homeListResultCache rather than homeListResult.
        SmartHomeCacheBusiness.getInstance().getHomeCache()
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<List<HomeInfoBean>>() {
                    @Override
                    public void success(List<HomeInfoBean> homeListBean) {

                    }

                    @Override
                    public void fail(String errCode, String message) {

                    }

                    @Override
                    public void showCache(List<HomeInfoBean> homeListBean) {
                        if (mView!=null){
                            mView.homeListResultCache(homeListBean);
                        }
                    }
                });
    }
    /**
     * 读取天气缓存
     */
    public void getWeatherCache(final MVPBaseActivity activity) {
        // Reads only the stored weather and passes it to onWeatherCache. The success and fail
        // branches do nothing.
        SmartHomeCacheBusiness.getInstance().getWeatherCache()
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<WeatherBean>() {
                    @Override
                    public void success(WeatherBean weatherBean) {

                    }

                    @Override
                    public void fail(String errCode, String message) {

                    }

                    @Override
                    public void showCache(WeatherBean weatherBean) {
                        if (mView != null) {
                            mView.onWeatherCache(weatherBean);
                        }
                    }
                });
    }
    /**
     * 读取缓存
     */
    public void getHomeRoleCache(final MVPBaseActivity activity){
        // Reads only the stored role and hands it to getHomeRoleResultCache when the view is
        // attached.
        SmartHomeCacheBusiness.getInstance().getHomeRoleCache()
                .compose(activity.applySchedulers())
                .subscribe(new RequestCallBack<HomeRoleInfoBean>() {
                    @Override
                    public void success(HomeRoleInfoBean homeRoleInfoBean) {
                    }

                    @Override
                    public void fail(String errCode, String message) {

                    }

                    @Override
                    public void showCache(HomeRoleInfoBean homehomeRoleInfoBean) {
                        if (mView!=null){
                            mView.getHomeRoleResultCache(homehomeRoleInfoBean);
                        }
                    }
                });
    }

}
