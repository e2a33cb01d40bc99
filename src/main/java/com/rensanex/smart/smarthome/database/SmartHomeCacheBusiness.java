/*
 * Keeps a local Room copy of smart-home server data (device and scene lists, scene logs, messages,
 * weather, homes, roles, web results and per-device detail) as serialized strings, mostly in rows
 * keyed by the user id and current home id read from Hawk when each task runs. Writes are posted
 * as fire-and-forget tasks on the RxJava io scheduler; reads return Observables that rebuild a
 * JsonResult, merging per-page rows into one list. Each device has one shared DeviceInfoCache row,
 * and the device-list readers resolve devices through it, so a status update shows in every list.
 * A few status helpers run synchronously on the caller's thread.
 */
package com.rensanex.smart.smarthome.database;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.Gson;
import com.rensanex.smart.smarthome.MyApplication;
import com.rensanex.smart.smarthome.bean.DeviceClassTypeResultBean;
import com.rensanex.smart.smarthome.bean.DeviceFastCommandsBean;
import com.rensanex.smart.smarthome.bean.DeviceListInfoBean;
import com.rensanex.smart.smarthome.bean.DeviceListResultBean;
import com.rensanex.smart.smarthome.bean.FunctionInfoBean;
import com.rensanex.smart.smarthome.bean.HomeDeviceListBean;
import com.rensanex.smart.smarthome.bean.HomeInfoBean;
import com.rensanex.smart.smarthome.bean.HomeRoleInfoBean;
import com.rensanex.smart.smarthome.bean.HomeSceneBean;
import com.rensanex.smart.smarthome.bean.LoginBean;
import com.rensanex.smart.smarthome.bean.MessageResponseBean;
import com.rensanex.smart.smarthome.bean.ProdcutModelBean;
import com.rensanex.smart.smarthome.bean.SceneCustomBean;
import com.rensanex.smart.smarthome.bean.SceneLogResultBean;
import com.rensanex.smart.smarthome.bean.ScenesModelBean;
import com.rensanex.smart.smarthome.bean.WeatherBean;
import com.rensanex.smart.smarthome.bean.WebGetDeviceInfoResult;
import com.rensanex.smart.smarthome.business.device_control.bean.DeviceCommandBean;
import com.rensanex.smart.smarthome.common.ProductModelFactory;
import com.rensanex.smart.smarthome.database.entity.CommonDeviceCache;
import com.rensanex.smart.smarthome.database.entity.CommonSceneCache;
import com.rensanex.smart.smarthome.database.entity.DeviceClassTypeCache;
import com.rensanex.smart.smarthome.database.entity.DeviceInfoCache;
import com.rensanex.smart.smarthome.database.entity.DeviceListCache;
import com.rensanex.smart.smarthome.database.entity.GateInfoCache;
import com.rensanex.smart.smarthome.database.entity.HomeInfoCache;
import com.rensanex.smart.smarthome.database.entity.HomeRoleCache;
import com.rensanex.smart.smarthome.database.entity.MessageCache;
import com.rensanex.smart.smarthome.database.entity.RelativeDimmingCache;
import com.rensanex.smart.smarthome.database.entity.SceneListCache;
import com.rensanex.smart.smarthome.database.entity.SceneLogCache;
import com.rensanex.smart.smarthome.database.entity.WeatherCache;
import com.rensanex.smart.smarthome.database.entity.WebCache;
import com.rensanex.smart.smarthome.database.entity.WebDeviceInfoCache;
import com.rensanex.smart.smarthome.database.entity.WebDeviceStatusCache;
import com.rensanex.smart.smarthome.http.JsonResult;
import com.rensanex.smart.smarthome.server.NetService;
import com.rensanex.smart.smarthome.util.JsonUtil;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton holding the one Room database handle; no method keeps user or home state
 * between calls, because getUserId and getHomeId are read again inside each task, so switching
 * account or home in Hawk redirects later calls without any reset here.
 */
public class SmartHomeCacheBusiness {

    private String TAG = "SmartHomeCacheBusiness";

    /**
     * Built once in the constructor and shared by every task; Room DAO calls here may run on
     * different io threads at the same time.
     */
    private SmartHomeCacheDataBase db;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads, so a thread that skips the lock never sees a half-built object.
     */
    private volatile static SmartHomeCacheBusiness smartHomeCacheBusiness;

    /**
     * Private so that getInstance is the only way in, which keeps a single database builder for
     * the file name used below.
     */
    private SmartHomeCacheBusiness() {
        // fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema
        // version changes without a migration, so cached rows are lost on such an upgrade; that is
        // acceptable only because everything stored here can be fetched again from the server.
        db = Room.databaseBuilder(MyApplication.getContext(), SmartHomeCacheDataBase.class, "smartRoom_cache")
                .fallbackToDestructiveMigration()
                .build();
    }


    /**
     * The first null check avoids locking once the instance exists; the second, inside the class
     * lock, stops two threads that both saw null from each building a database.
     */
    public static SmartHomeCacheBusiness getInstance() {
        if (smartHomeCacheBusiness == null) {
            synchronized (SmartHomeCacheBusiness.class) {
                if (smartHomeCacheBusiness == null) {
                    smartHomeCacheBusiness = new SmartHomeCacheBusiness();
                }
            }
        }
        return smartHomeCacheBusiness;
    }

    /**
     * Stores one page of the common-device list: the page row holds only the comma-joined device
     * ids, and each device's full data goes to its own DeviceInfoCache row through
     * insertDeviceInfoCache, which getCommonDeviceCache later reads back by id.
     */
    public void insertCommonDeviceCache(HomeDeviceListBean homeDeviceListBean, int page) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在插入常用设备列表缓存：" + page);
                        // User and home are read when the io task runs, not when the method was
                        // called, so a home switch in between files the page under the new home.
                        int id = getUserId();
                        CommonDeviceCache commonDeviceCache = db.commonDeviceDao().getDeviceCache(getHomeId(), id, page);

                        List<DeviceListInfoBean> records = homeDeviceListBean.getRecords();
                        // An empty or null record list writes no page row at all and only reaches
                        // the deletion step with page - 1.
                        if (records != null && records.size() > 0) {
                            StringBuilder allId = new StringBuilder();
                            for (int i = 0; i < records.size(); i++) {
                                DeviceListInfoBean deviceListInfoBean = records.get(i);
                                // The separator is left off after the last id, so ids 11, 12 and
                                // 13 become "11,12,13", which getCommonDeviceCache splits on ","
                                // and parses with Long.parseLong.
                                if (i != records.size() - 1) {
                                    allId.append(deviceListInfoBean.getDeviceId()).append(",");
                                } else {
                                    allId.append(deviceListInfoBean.getDeviceId());
                                }
                                // Each device write is its own io task, so it can finish after the
                                // page row below is written; a reader in that window finds an id
                                // with no device row, and getCommonDeviceCache skips such ids.
                                insertDeviceInfoCache(deviceListInfoBean);
                            }
                            String cacheData = allId.toString();
                            // Insert when no row exists for this home, user and page, otherwise
                            // overwrite only the id string of the existing row.
                            if (commonDeviceCache == null) {
                                CommonDeviceCache deviceCache = new CommonDeviceCache(id, getHomeId(), page, cacheData);
                                db.commonDeviceDao().insertCommonDeviceCache(deviceCache);
                            } else {
                                commonDeviceCache.setCacheData(cacheData);
                                db.commonDeviceDao().updateCache(commonDeviceCache);
                            }

                            // Runs only when NetService.hasNet is set and is called after the
                            // write above has returned, so the deletion task starts after the page
                            // row exists; which rows it removes for this home, user and page is
                            // decided by the DAO query.
                            if (NetService.hasNet) {
                                getInstance().deleteCommonDeviceCache(id, page);
                            }
                        } else {
                            if (NetService.hasNet) {
                                // Example: page 3 coming back empty posts
                                // deleteCommonDeviceCache(id, 2), passing the previous page number
                                // to the same DAO delete.
                                getInstance().deleteCommonDeviceCache(id, page - 1);
                            }
                        }


                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * The user id is passed in by the caller, but the home id is read when the task runs, so the
     * delete targets whichever home is current at that moment.
     */
    public void deleteCommonDeviceCache(int userId, int page) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在删除常用设备列表缓存：");
                        int id = userId;
                        db.commonDeviceDao().deleteDeviceCache(getHomeId(), id, page);
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Writes or overwrites the single DeviceInfoCache row for a device with the whole bean
     * serialized, filling an empty status list from the fast commands first so readers have status
     * values to show.
     */
    public void insertDeviceInfoCache(DeviceListInfoBean deviceListInfoBean) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // Applies only when status is null or empty and at least one fast command
                        // exists; a bean that already has status keeps it unchanged.
                        if ((deviceListInfoBean.getStatus() == null || deviceListInfoBean.getStatus().size() == 0) && (deviceListInfoBean.getFastCommands() != null && deviceListInfoBean.getFastCommands().size() > 0)) {
                            // Each fast command becomes one status entry carrying its function id
                            // as the id, plus its sign code and value; for example, fast command
                            // function 7 with value "1" becomes status id 7 = "1".
                            List<FunctionInfoBean> functionInfo = new ArrayList<>();
                            List<DeviceFastCommandsBean> fastCommand = deviceListInfoBean.getFastCommands();
                            for (DeviceFastCommandsBean bean : fastCommand) {
                                FunctionInfoBean functionInfoBean = new FunctionInfoBean();
                                functionInfoBean.setId(bean.getFunctionId());
                                functionInfoBean.setSignCode(bean.getSignCode());
                                functionInfoBean.setValue(bean.getValue());
                                functionInfo.add(functionInfoBean);
                            }
                            // This changes the caller's bean as well, because the same object is
                            // serialized below and may be held by the caller.
                            deviceListInfoBean.setStatus(functionInfo);
                        }
                        int id = getUserId();
                        DeviceInfoCache deviceInfoCache = db.deviceInfoCacheDao().getDeviceInfoCache(getHomeId(), id, deviceListInfoBean.getDeviceId());
                        // The full bean, including any status filled in above, is what
                        // getDeviceInfo, getCommonDeviceCache and the web readers parse later.
                        String cacheData = JsonUtil.toJson(deviceListInfoBean);
                        Log.d(TAG, "正在插入设备数据：" + deviceListInfoBean.getClassName() + "\n" + cacheData);
                        // The onLine column and gateway id are set only when the row is first
                        // created; on update only the serialized data changes, and
                        // updateDeviceInfoStatus and updateDeviceInfoCacheStatus are the methods
                        // that change the column later.
                        if (deviceInfoCache == null) {
                            deviceInfoCache = new DeviceInfoCache(id, getHomeId(), deviceListInfoBean.getDeviceId(), deviceListInfoBean.isOnline(), deviceListInfoBean.getGatewayDeviceId(), cacheData);
                            db.deviceInfoCacheDao().insertDeviceInfoCache(deviceInfoCache);
                        } else {
                            deviceInfoCache.setCacheData(cacheData);
                            db.deviceInfoCacheDao().updateCache(deviceInfoCache);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Runs on the caller's thread, and the Room builder above does not allow main-thread queries,
     * so it has to be called from a background thread; it returns null when no row exists or the
     * stored data is empty.
     */
    public DeviceListInfoBean getDeviceInfo(long deviceId) {
        int userId = getUserId();
        DeviceInfoCache deviceInfoCache = db.deviceInfoCacheDao().getDeviceInfoCache(getHomeId(), userId, deviceId);
        if (deviceInfoCache != null) {
            String cacheData = deviceInfoCache.getCacheData();
            if (!TextUtils.isEmpty(cacheData)) {
                return JsonUtil.fromJson(cacheData, DeviceListInfoBean.class);
            }
        }
        return null;
    }


    /**
     * Keeps the onLine column and the isOnline flag inside the stored bean in step by setting both
     * before one update; a device with no row is ignored. Like getDeviceInfo, it runs on the
     * caller's thread.
     */
    public void updateDeviceInfoStatus(long deviceId, boolean onLine) {
        int userId = getUserId();
        DeviceInfoCache deviceInfoCache = db.deviceInfoCacheDao().getDeviceInfoCache(getHomeId(), userId, deviceId);
        if (deviceInfoCache != null) {
            deviceInfoCache.setOnLine(onLine);
            // Assumes the stored data parses to a bean; the setOnline call on the next line needs
            // a non-null result.
            DeviceListInfoBean deviceListInfoBean = JsonUtil.fromJson(deviceInfoCache.getCacheData(), DeviceListInfoBean.class);
            deviceListInfoBean.setOnline(onLine);
            String cacheData = JsonUtil.toJson(deviceListInfoBean);
            deviceInfoCache.setCacheData(cacheData);
            db.deviceInfoCacheDao().updateCache(deviceInfoCache);
        }
    }

    /**
     * Folds a device command result into the cached device row: one function means a single value
     * change, several mean a full state snapshot that also refreshes the fast-command values. A
     * device with no cached row is ignored.
     */
    public void updateDeviceInfoCache(DeviceCommandBean bean) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                int id = getUserId();
                DeviceInfoCache deviceInfoCache = db.deviceInfoCacheDao().getDeviceInfoCache(getHomeId(), id, bean.getDeviceId());
                if (deviceInfoCache != null) {
                    String cacheData = deviceInfoCache.getCacheData();
                    DeviceListInfoBean deviceListInfoBean = JsonUtil.fromJson(cacheData, DeviceListInfoBean.class);
                    String productId = deviceListInfoBean.getProductId();
                    List<FunctionInfoBean> functions = bean.getFunctions();
                    if (functions != null && functions.size() > 0) {
                        //如果功能点只有一个 ， 则为更新数据
                        if (functions.size() == 1) {
                            Log.d(TAG, "更新设备数据: " + deviceListInfoBean.getClassName());
                            // Example: an incoming function id 3 with value "50" sets the first
                            // cached function with id 3 to "50" and, below, the first fast command
                            // with function id 3 to "50"; an id with no match changes nothing.
                            FunctionInfoBean functionInfoBeanUpdate = functions.get(0);
                            List<FunctionInfoBean> functionInfoBeans = deviceListInfoBean.getFunctions();
                            if (functionInfoBeans != null && functionInfoBeans.size() > 0) {
                                // The loop stops at the first matching id, so a second entry with
                                // the same id in the cached list keeps its old value.
                                for (FunctionInfoBean functionInfoBean : functionInfoBeans) {
                                    if (functionInfoBean.getId() == functionInfoBeanUpdate.getId()) {
                                        Log.d(TAG, "更新设备数据完成: " + functionInfoBeanUpdate.getValue());
                                        functionInfoBean.setValue(functionInfoBeanUpdate.getValue());
                                        break;
                                    }
                                }
                            }

                            //同时更新快捷指令的数据
                            List<DeviceFastCommandsBean> fastCommands = deviceListInfoBean.getFastCommands();
                            if (fastCommands != null && fastCommands.size() > 0) {
                                for (DeviceFastCommandsBean fastCommandsBean : fastCommands) {
                                    if (fastCommandsBean.getFunctionId() == functionInfoBeanUpdate.getId()) {
                                        fastCommandsBean.setValue(functionInfoBeanUpdate.getValue());
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Snapshot branch: the incoming list becomes the device's functions,
                            // after sign codes are filled in and fast-command values are taken
                            // from the cached status plus the incoming values.
                            Log.d(TAG, "初始化设备数据: " + deviceListInfoBean.getClassName() + "\n" + cacheData);
                            //初始化状态数据
                            if (!TextUtils.isEmpty(productId)) {
                                // Product models are looked up by the cached bean's product id;
                                // each incoming function whose id matches a model function gets
                                // that model's sign code, and functions with no match keep theirs.
                                // An empty product id skips this step.
                                List<ProdcutModelBean.FunctionsBean> functionsBeans = ProductModelFactory.getInstance().getFunctionBeans(productId);
                                if (functionsBeans != null && functionsBeans.size() > 0) {
                                    for (ProdcutModelBean.FunctionsBean functionsBean : functionsBeans) {
                                        for (FunctionInfoBean functionInfoBean : functions) {
                                            if (functionInfoBean.getId() == functionsBean.getFunctionId()) {
                                                functionInfoBean.setSignCode(functionsBean.getSignCode());
                                            }
                                        }
                                    }
                                }
                            }

                            List<FunctionInfoBean> status = deviceListInfoBean.getStatus();
                            List<FunctionInfoBean> values = new ArrayList<>();
                            if (status != null && status.size() > 0) {
                                // The cached status entries go into a separate list ahead of the
                                // incoming ones, so the caller's list is left as it is and the
                                // incoming value wins in the loop below when both carry the same
                                // id. For example, incoming id 5 = "1" and status id 5 = "0"
                                // leave the fast command for id 5 at "1".
                                values.addAll(status);
                            }
                            values.addAll(functions);

                            List<DeviceFastCommandsBean> fastCommands = deviceListInfoBean.getFastCommands();
                            if (fastCommands != null && fastCommands.size() > 0) {
                                for (DeviceFastCommandsBean functionsBean : fastCommands) {
                                    for (FunctionInfoBean functionInfoBean : values) {
                                        if (functionsBean.getFunctionId() == functionInfoBean.getId()) {
                                            functionsBean.setValue(functionInfoBean.getValue());
                                        }
                                    }
                                }
                            }
                            // The snapshot replaces the functions list wholesale.
                            deviceListInfoBean.setFunctions(functions);
                        }
                    }

                    // Reached for both branches and also when the incoming function list is null
                    // or empty; in that last case the unchanged bean is serialized and written
                    // back.
                    cacheData = JsonUtil.toJson(deviceListInfoBean);
                    Log.d(TAG, "设备数据： " + cacheData);
                    deviceInfoCache.setCacheData(cacheData);
                    db.deviceInfoCacheDao().updateCache(deviceInfoCache);
                }
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Marks a gateway and all its sub-devices online or offline, changing only the onLine column;
     * the isOnline flag inside each stored bean keeps its earlier value, unlike
     * updateDeviceInfoStatus, which changes both. Runs synchronously on the caller's thread.
     */
    public void updateDeviceInfoCacheStatus(long deviceId, boolean onLine) {
        int userId = getUserId();
        // Sub-devices are the rows the DAO links to this device id for the current home and user;
        // each is updated with its own call.
        List<DeviceInfoCache> gateAllSubDevices = db.deviceInfoCacheDao().getGateAllSubDevices(getHomeId(), userId, deviceId);
        if (gateAllSubDevices != null && gateAllSubDevices.size() > 0) {
            Log.d(TAG, "更新网关子设备状态：" + deviceId + "所有子设备的在线状态：" + onLine);
            for (int i = 0; i < gateAllSubDevices.size(); i++) {
                DeviceInfoCache deviceInfoCache = gateAllSubDevices.get(i);
                deviceInfoCache.setOnLine(onLine);
                db.deviceInfoCacheDao().updateCache(deviceInfoCache);
            }
        }

        // The gateway's own row is updated after its sub-devices, and a missing gateway row is
        // skipped without error.
        DeviceInfoCache deviceInfoCache = db.deviceInfoCacheDao().getDeviceInfoCache(getHomeId(), userId, deviceId);
        if (deviceInfoCache != null) {
            deviceInfoCache.setOnLine(onLine);
            db.deviceInfoCacheDao().updateCache(deviceInfoCache);
        }
    }


    /**
     * Marks every cached device of the current home offline, running synchronously on the caller's
     * thread.
     */
    public void updateOfflineWhenLan() {
        int userId = getUserId();
        // The DAO filters rows only by user, so rows of other homes are skipped by comparing each
        // row's home id with the current one; each match goes through updateDeviceInfoStatus,
        // which fetches the row again and updates both the column and the stored bean.
        List<DeviceInfoCache> allDeviceInfoCache = db.deviceInfoCacheDao().getAllDeviceInfoCache(userId);
        if (allDeviceInfoCache != null && allDeviceInfoCache.size() > 0) {
            for (int i = 0; i < allDeviceInfoCache.size(); i++) {
                if (allDeviceInfoCache.get(i).getHomeId().equals(getHomeId())) {
                    updateDeviceInfoStatus(allDeviceInfoCache.get(i).getDeviceId(), false);
                }
            }
        }
    }


    /**
     * Rebuilds the common-device list from the single page row returned for the current home and
     * user, turning each stored id back into a full device bean from its DeviceInfoCache row.
     */
    public Observable<JsonResult<HomeDeviceListBean>> getCommonDeviceCache() {
        // getHomeId is evaluated once when this method is called and passed into apply; there is
        // no subscribeOn, so the queries run on whatever thread subscribes.
        return Observable.just(getHomeId()).flatMap(new Function<String, ObservableSource<JsonResult<HomeDeviceListBean>>>() {
            @Override
            public ObservableSource<JsonResult<HomeDeviceListBean>> apply(String homeId) throws Exception {
                int id = getUserId();
                JsonResult<HomeDeviceListBean> deviceListBeanJsonResult = new JsonResult<>();
                // The page row is looked up with the home id read at subscription, while the
                // device rows below use the home id captured at call time.
                CommonDeviceCache allCommonDeviceCache = db.commonDeviceDao().getAllCommonDeviceCache(getHomeId(), id);
                Log.d(TAG, "正在查询常用设备列表缓存: ");

                HomeDeviceListBean homeDeviceListBean = new HomeDeviceListBean();
                if (allCommonDeviceCache != null) {
                    ArrayList<DeviceListInfoBean> records = new ArrayList<>();
                    String cacheData = allCommonDeviceCache.getCacheData();
                    // Example: "11,12" where device 12 has no row yields records holding only
                    // device 11; any non-numeric piece would make Long.parseLong throw and end the
                    // stream with an error.
                    String[] split = cacheData.split(",");
                    for (int i = 0; i < split.length; i++) {
                        DeviceInfoCache deviceInfoCache = db.deviceInfoCacheDao().getDeviceInfoCache(homeId, id, Long.parseLong(split[i]));
                        if (deviceInfoCache == null) {
                            continue;
                        }
                        String cacheDataItem = deviceInfoCache.getCacheData();
                        DeviceListInfoBean deviceListInfoBean = JsonUtil.fromJson(cacheDataItem, DeviceListInfoBean.class);
                        records.add(deviceListInfoBean);
                    }
                    homeDeviceListBean.setRecords(records);
                }

                // When there is no page row, the result is a new HomeDeviceListBean with no
                // records set, and resultType is still 1.
                deviceListBeanJsonResult.result = homeDeviceListBean;
                deviceListBeanJsonResult.resultType = 1;
                return Observable.just(deviceListBeanJsonResult);
            }
        });
    }


    /**
     * Stores one page of common scenes as the whole serialized HomeSceneBean, keyed by home, user
     * and page, then optionally posts a deletion through deleteCommonSceneCache.
     */
    public void insertCommonSceneCache(HomeSceneBean homeSceneBean, int page) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在插入常用场景列表缓存：" + page);
                        int id = getUserId();
                        CommonSceneCache commonSceneCache = db.commonSceneCacheDao().getCommonSceneCache(getHomeId(), id, page);

                        String s = new Gson().toJson(homeSceneBean);
                        if (commonSceneCache == null) {
                            commonSceneCache = new CommonSceneCache(id, getHomeId(), page, s);
                            db.commonSceneCacheDao().insertCommonSceneCache(commonSceneCache);
                        } else {
                            commonSceneCache.setCacheData(s);
                            db.commonSceneCacheDao().updateCommonSceneCache(commonSceneCache);
                        }

                        int p = page;
                        // Example: page 3 with no records deletes with page 2, while a non-empty
                        // page 3 deletes with page 3; unlike the device variant, an empty page
                        // still has its own row written above first.
                        if (homeSceneBean.getRecords() == null || homeSceneBean.getRecords().size() == 0) {
                            p = page - 1;
                        }

                        if (NetService.hasNet) {
                            getInstance().deleteCommonSceneCache(id, p);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * The user id comes from the caller and the home id from Hawk when the task runs.
     */
    public void deleteCommonSceneCache(int userId, int page) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在删除常用场景列表缓存：");
                        db.commonSceneCacheDao().deleteCommonSceneCache(getHomeId(), userId, page);
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Merges the records of every cached scene page for the current home and user into one
     * HomeSceneBean.
     */
    public Observable<JsonResult<HomeSceneBean>> getCommonSceneCache() {
        return Observable.just(getHomeId()).flatMap(new Function<String, ObservableSource<JsonResult<HomeSceneBean>>>() {
            @Override
            public ObservableSource<JsonResult<HomeSceneBean>> apply(String homeId) throws Exception {
                int id = getUserId();
                JsonResult<HomeSceneBean> homeSceneBeanJsonResult = new JsonResult<>();
                List<CommonSceneCache> allCommonsceneCatche = db.commonSceneCacheDao().getAllCommonsceneCatche(getHomeId(), id);
                Log.d(TAG, "正在查询常用场景列表缓存: " + (allCommonsceneCatche == null ? 0 : allCommonsceneCatche.size()));

                Gson gson = new Gson();
                HomeSceneBean homeSceneBean = new HomeSceneBean();
                List<HomeSceneBean.RecordsBean> records = new ArrayList<>();
                if (allCommonsceneCatche != null && allCommonsceneCatche.size() > 0) {
                    for (int i = 0; i < allCommonsceneCatche.size(); i++) {
                        // Records are appended in the order the DAO returns the rows; a page whose
                        // stored bean has null records would make addAll throw.
                        HomeSceneBean bean = gson.fromJson(allCommonsceneCatche.get(i).getCacheData(), HomeSceneBean.class);
                        records.addAll(bean.getRecords());
                    }
                }
                // The record list is set even when no rows exist, so this result carries an empty
                // list rather than null records.
                homeSceneBean.setRecords(records);

                homeSceneBeanJsonResult.result = homeSceneBean;
                homeSceneBeanJsonResult.resultType = 1;
                return Observable.just(homeSceneBeanJsonResult);
            }
        });
    }


    /**
     * Stores one page of scene logs keyed by home, user and page; unlike the scene and device list
     * caches, it never deletes other pages.
     */
    public void insertSceneLogCache(SceneLogResultBean sceneLogResultBean, int page) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在插入场景日志列表缓存：" + page);
                        int id = getUserId();
                        SceneLogCache sceneLogCache = db.sceneLogCacheDao().getSceneLogCache(getHomeId(), id, page);
                        String s = new Gson().toJson(sceneLogResultBean);
                        if (sceneLogCache == null) {
                            sceneLogCache = new SceneLogCache(id, getHomeId(), page, s);
                            db.sceneLogCacheDao().insertSceneLogCache(sceneLogCache);
                        } else {
                            sceneLogCache.setCacheData(s);
                            db.sceneLogCacheDao().updateCache(sceneLogCache);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Concatenates the records of all cached log pages for the current home and user in the order
     * the DAO returns them.
     */
    public Observable<JsonResult<SceneLogResultBean>> getSceneLogCache() {
        return Observable.just(getHomeId()).flatMap(new Function<String, ObservableSource<JsonResult<SceneLogResultBean>>>() {
            @Override
            public ObservableSource<JsonResult<SceneLogResultBean>> apply(String homeId) throws Exception {
                JsonResult<SceneLogResultBean> homeSceneBeanJsonResult = new JsonResult<>();
                int id = getUserId();
                List<SceneLogCache> allSceneLogCatche = db.sceneLogCacheDao().getAllSceneLogCatche(getHomeId(), id);
                Log.d(TAG, "正在查询场景日志列表缓存: " + (allSceneLogCatche == null ? 0 : allSceneLogCatche.size()));

                SceneLogResultBean sceneLogResultBean = new SceneLogResultBean();
                // Records are set only when at least one page row exists; otherwise the result
                // keeps whatever a new SceneLogResultBean holds.
                if (allSceneLogCatche != null && allSceneLogCatche.size() > 0) {
                    List<SceneLogResultBean.RecordsBean> records = new ArrayList<>();
                    for (int i = 0; i < allSceneLogCatche.size(); i++) {
                        SceneLogResultBean bean = JsonUtil.fromJson(allSceneLogCatche.get(i).getCacheData(), SceneLogResultBean.class);
                        records.addAll(bean.getRecords());
                    }
                    sceneLogResultBean.setRecords(records);
                }

                homeSceneBeanJsonResult.result = sceneLogResultBean;
                homeSceneBeanJsonResult.resultType = 1;
                return Observable.just(homeSceneBeanJsonResult);
            }
        });
    }


    /**
     * Same page-row scheme as insertCommonSceneCache, with the scene type as an extra key so each
     * type has its own set of pages.
     */
    public void insertSceneListCache(SceneCustomBean sceneCustomBean, int sceneType, int page) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在插入场景列表缓存：" + "sceneType：" + sceneType + "page：" + page);
                        int id = getUserId();
                        SceneListCache sceneListCache = db.sceneListCacheDao().getSceneListCache(getHomeId(), id, sceneType, page);
                        String s = new Gson().toJson(sceneCustomBean);
                        if (sceneListCache == null) {
                            // The constructor takes page before sceneType, while the DAO lookup
                            // above and the deletion below take sceneType before page; swapping
                            // them files the row under the wrong key.
                            sceneListCache = new SceneListCache(id, getHomeId(), page, sceneType, s);
                            db.sceneListCacheDao().insertSceneListCache(sceneListCache);
                        } else {
                            sceneListCache.setCacheData(s);
                            db.sceneListCacheDao().update(sceneListCache);
                        }

                        // Example: type 2, page 4 with no records posts deleteSceneListCache(2,
                        // id, 3).
                        int p = page;
                        if (sceneCustomBean.getRecords() == null || sceneCustomBean.getRecords().size() == 0) {
                            p = page - 1;
                        }

                        if (NetService.hasNet) {
                            getInstance().deleteSceneListCache(sceneType, id, p);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Argument order is scene type, user, page; the home id is read from Hawk when the task runs.
     */
    public void deleteSceneListCache(int sceneType, int userId, int page) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在删除场景列表缓存：" + "sceneType：" + sceneType);
                        db.sceneListCacheDao().deleteSceneListCache(getHomeId(), userId, sceneType, page);

                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Merges all cached pages of one scene type for the current home and user; records stay unset
     * when there are no rows.
     */
    public Observable<JsonResult<SceneCustomBean>> getSceneListCache(int sceneType) {
        return Observable.just(getHomeId()).flatMap(new Function<String, ObservableSource<JsonResult<SceneCustomBean>>>() {
            @Override
            public ObservableSource<JsonResult<SceneCustomBean>> apply(String homeId) throws Exception {
                int id = getUserId();
                JsonResult<SceneCustomBean> sceneCustomBeanJsonResult = new JsonResult<>();
                List<SceneListCache> allSceneListCatche = db.sceneListCacheDao().getAllSceneListCatche(getHomeId(), id, sceneType);
                Log.d(TAG, "正在查询场景列表缓存: " + "sceneType：" + sceneType + "数据大小: " + (allSceneListCatche == null ? 0 : allSceneListCatche.size()));

                SceneCustomBean sceneCustomBean = new SceneCustomBean();
                if (allSceneListCatche != null && allSceneListCatche.size() > 0) {
                    List<SceneCustomBean.RecordsBean> records = new ArrayList<>();
                    for (int i = 0; i < allSceneListCatche.size(); i++) {
                        SceneCustomBean bean = JsonUtil.fromJson(allSceneListCatche.get(i).getCacheData(), SceneCustomBean.class);
                        records.addAll(bean.getRecords());
                    }
                    sceneCustomBean.setRecords(records);
                }

                sceneCustomBeanJsonResult.result = sceneCustomBean;
                sceneCustomBeanJsonResult.resultType = 1;
                return Observable.just(sceneCustomBeanJsonResult);
            }
        });
    }


    /**
     * Stores one page of a filtered device list; the filter key is classification, type code value
     * and room id plus the page, and each device in the page also refreshes its shared
     * DeviceInfoCache row.
     */
    public void insertDeviceListCache(DeviceListResultBean deviceListResultBean, int page, int classification, String typeCodeValue, String roomId) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        int id = getUserId();
                        // All five key parts must match for the existing row to be reused; any
                        // difference in typeCodeValue or roomId starts a separate row.
                        DeviceListCache deviceListCache = db.deviceListCacheDao().getDeviceListCache(getHomeId(), id, classification, typeCodeValue, roomId, page);
                        Gson gson = new Gson();
                        String s = gson.toJson(deviceListResultBean);
                        Log.d(TAG, "正在插入设备列表缓存：\n" + s);

                        if (deviceListCache == null) {
                            deviceListCache = new DeviceListCache(id, getHomeId(), page, classification, typeCodeValue, roomId, s);
                            db.deviceListCacheDao().insertDeviceListCache(deviceListCache);
                        } else {
                            deviceListCache.setCacheData(s);
                            db.deviceListCacheDao().update(deviceListCache);
                        }
                        // Only non-empty pages update device rows; an empty page still has its
                        // serialized bean stored above, and the deletion below uses page - 1.
                        List<DeviceListInfoBean> devList = deviceListResultBean.getDevList();
                        int p = page;

                        if (devList != null && devList.size() > 0) {
                            for (int i = 0; i < devList.size(); i++) {
                                insertDeviceInfoCache(devList.get(i));
                            }
                        } else {
                            p = page - 1;
                        }

                        // Runs only when NetService.hasNet is set; the same four-part key is
                        // passed on so only this filter's rows are affected.
                        if (NetService.hasNet) {
                            getInstance().deleteDeviceListCache(classification, typeCodeValue, roomId, p);
                        }

                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Both the home id and the user id are read from Hawk when the task runs, unlike the other
     * delete methods, which take the user id from the caller.
     */
    public void deleteDeviceListCache(int classification, String typeCodeValue, String roomId, int page) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在删除设备列表缓存：\n");

                        db.deviceListCacheDao().deleteDeviceListCache(getHomeId(), getUserId(), classification, typeCodeValue, roomId, page);
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Returns rows for the current user across all homes, synchronously on the caller's thread.
     */
    public List<DeviceInfoCache> getAllDeviceInfoCache() {
        int userId = getUserId();
        return db.deviceInfoCacheDao().getAllDeviceInfoCache(userId);
    }

    /**
     * Rebuilds a filtered device list from every cached page for the filter, taking the scene
     * models from the page data and the device beans from the shared device rows so the latest
     * per-device state is returned.
     */
    public Observable<JsonResult<DeviceListResultBean>> getDeviceListCache(int classification, String typeCodeValue, String homeId, String roomId) {
        return Observable.just(getHomeId()).flatMap(new Function<String, ObservableSource<JsonResult<DeviceListResultBean>>>() {
            @Override
            public ObservableSource<JsonResult<DeviceListResultBean>> apply(String homeId) throws Exception {
                int id = getUserId();
                JsonResult<DeviceListResultBean> deviceListResultBeanJsonResult = new JsonResult<>();
                DeviceListResultBean deviceListResultBean = new DeviceListResultBean();
                // The page rows are fetched with the home id read at subscription, for the filter
                // passed to this method.
                List<DeviceListCache> deviceListCatche = db.deviceListCacheDao().getDeviceListCatche(getHomeId(), id, classification, typeCodeValue, roomId);
                Log.d(TAG, "正在查询设备列表缓存: ");

                if (deviceListCatche != null && deviceListCatche.size() > 0) {
                    List<DeviceInfoCache> allPageDeviceCache = new ArrayList<>();
                    List<DeviceListInfoBean> devices = new ArrayList<>();
                    List<ScenesModelBean> scenesModelVOS = new ArrayList<>();
                    for (int i = 0; i < deviceListCatche.size(); i++) {
                        DeviceListCache deviceListCache = deviceListCatche.get(i);

                        // Each page's stored bean is used only for its scene models and its device
                        // ids; its own copy of the device data is not returned.
                        DeviceListResultBean d = JsonUtil.fromJson(deviceListCache.getCacheData(), DeviceListResultBean.class);
                        if (d.getScenesModelVOS() != null) {
                            scenesModelVOS.addAll(d.getScenesModelVOS());
                        }
                        if (d.getDevList() != null) {
                            for (DeviceListInfoBean deviceListInfoBean : d.getDevList()) {
                                // This lookup uses the home id captured when the observable was
                                // built. A device id with no device row is skipped.
                                DeviceInfoCache deviceInfoCache = db.deviceInfoCacheDao().getDeviceInfoCache(homeId, id, deviceListInfoBean.getDeviceId());
                                if (deviceInfoCache != null) {
                                    allPageDeviceCache.add(deviceInfoCache);
                                }
                            }
                        }
                    }

                    // Second pass: each collected device row is parsed into a bean, in page order
                    // and then list order within a page.
                    if (allPageDeviceCache.size() > 0) {
                        for (int j = 0; j < allPageDeviceCache.size(); j++) {
                            DeviceInfoCache deviceInfoCache = allPageDeviceCache.get(j);
                            String cacheData = deviceInfoCache.getCacheData();
                            DeviceListInfoBean deviceListInfoBean = JsonUtil.fromJson(cacheData, DeviceListInfoBean.class);
                            devices.add(deviceListInfoBean);
                        }
                    }
                    // Both lists are set only when at least one page row exists; otherwise the
                    // result is a new, unfilled DeviceListResultBean.
                    deviceListResultBean.setDevList(devices);
                    deviceListResultBean.setScenesModelVOS(scenesModelVOS);
                }

                deviceListResultBeanJsonResult.result = deviceListResultBean;
                deviceListResultBeanJsonResult.resultType = 1;
                return Observable.just(deviceListResultBeanJsonResult);
            }
        });
    }


    /**
     * The last relative-dimming value kept for the device, or "" when none is kept; delivered on
     * the main thread.
     */
    public Observable<String> getRelativeDimmingValueCache(long deviceId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // The lookup uses the device id alone, with no user or home key, so a
                        // value saved under one account is also returned for another.
                        RelativeDimmingCache cache = db.relativeDimmingCacheDao().getRelativeDimmingCache(deviceId);
                        emitter.onNext(cache == null || cache.getValue() == null ? "" : cache.getValue());
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Upserts the relative-dimming value for a device, keyed only by device id;
     * getRelativeDimmingValueCache reads the same row back.
     */
    public void insertRelativeDimmingCache(long deviceId, String value) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        RelativeDimmingCache cache = db.relativeDimmingCacheDao().getRelativeDimmingCache(deviceId);
                        if (cache == null) {
                            db.relativeDimmingCacheDao().insertRelativeDimmingCache(new RelativeDimmingCache(deviceId, value));
                        } else {
                            cache.setValue(value);
                            db.relativeDimmingCacheDao().updateCache(cache);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Keeps one weather row per home and user, overwritten on each call.
     */
    public void insertWeatherCache(WeatherBean weatherBean) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在插入天气缓存: ");
                        int id = getUserId();
                        WeatherCache weatherCache = db.weatherCacheDao().getWeatherCache(getHomeId(), id);
                        String s = new Gson().toJson(weatherBean);
                        if (weatherCache == null) {
                            weatherCache = new WeatherCache(id, getHomeId(), s);
                            db.weatherCacheDao().insertWeatherCache(weatherCache);
                        } else {
                            weatherCache.setCacheData(s);
                            db.weatherCacheDao().updateCache(weatherCache);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * The result field stays null when no weather row exists for the current home and user, while
     * resultType is still set to 1.
     */
    public Observable<JsonResult<WeatherBean>> getWeatherCache() {
        return Observable.just(getHomeId()).flatMap(new Function<String, ObservableSource<JsonResult<WeatherBean>>>() {
            @Override
            public ObservableSource<JsonResult<WeatherBean>> apply(String homeId) throws Exception {
                JsonResult<WeatherBean> weatherBeanJsonResult = new JsonResult<>();
                int id = getUserId();
                WeatherCache weatherCache = db.weatherCacheDao().getWeatherCache(getHomeId(), id);
                Log.d(TAG, "正在查询天气缓存: ");

                if (weatherCache != null) {
                    WeatherBean weatherBean = new Gson().fromJson(weatherCache.getCacheData(), WeatherBean.class);
                    weatherBeanJsonResult.result = weatherBean;
                }
                weatherBeanJsonResult.resultType = 1;

                return Observable.just(weatherBeanJsonResult);
            }
        });
    }


    /**
     * Replaces the current user's home list: existing rows are cleared, then one row per home is
     * inserted in list order.
     */
    public void insertHomeInfoCache(List<HomeInfoBean> homeListBeans) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在插入家庭列表");

                        int id = getUserId();
                        List<HomeInfoCache> allHomeInfoCache = db.homeInfoCacheDao().getAllHomeInfoCache(id);
                        Gson gson = new Gson();
                        // Clearing runs whenever the DAO returns a list, whether or not it is
                        // empty, so the inserts below never add to an older set of rows.
                        if (allHomeInfoCache != null) {
                            db.homeInfoCacheDao().clearCatche(id);
                        }

                        for (int i = 0; i < homeListBeans.size(); i++) {
                            HomeInfoBean homeInfoBean = homeListBeans.get(i);
                            String homeInfoBeanCache = gson.toJson(homeInfoBean);
                            HomeInfoCache homeInfoCache = new HomeInfoCache(id, homeInfoBeanCache);
                            db.homeInfoCacheDao().insertHomeInfoCache(homeInfoCache);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Rebuilds the home list from one row per home, in DAO order; homes are keyed by user only,
     * not by home id.
     */
    public Observable<JsonResult<List<HomeInfoBean>>> getHomeCache() {
        // The user id is read when this method is called, not at subscription, and passed into
        // apply.
        int id = getUserId();
        return Observable.just(id).flatMap(new Function<Integer, ObservableSource<JsonResult<List<HomeInfoBean>>>>() {
            @Override
            public ObservableSource<JsonResult<List<HomeInfoBean>>> apply(Integer id) throws Exception {
                JsonResult<List<HomeInfoBean>> homeInfoBeans = new JsonResult<>();
                List<HomeInfoCache> allHomeInfoCache = db.homeInfoCacheDao().getAllHomeInfoCache(id);
                Log.d(TAG, "正在查询家庭列表: " + allHomeInfoCache.size());
                Gson gson = new Gson();

                List<HomeInfoBean> homeInfoBeans1 = new ArrayList<>();
                if (allHomeInfoCache != null && allHomeInfoCache.size() > 0) {
                    for (int i = 0; i < allHomeInfoCache.size(); i++) {
                        String cacheData = allHomeInfoCache.get(i).getCacheData();
                        HomeInfoBean homeInfoBean = gson.fromJson(cacheData, HomeInfoBean.class);
                        homeInfoBeans1.add(homeInfoBean);
                    }
                }
                homeInfoBeans.result = homeInfoBeans1;
                homeInfoBeans.resultType = 1;

                return Observable.just(homeInfoBeans);
            }
        });
    }


    /**
     * Saves the device class type result for the current home and user.
     */
    public void insertDeviceClassTypeCache(DeviceClassTypeResultBean deviceClassTypeResultBean) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在缓存设备类型数据");

                        int id = getUserId();
                        Gson gson = new Gson();
                        String s = gson.toJson(deviceClassTypeResultBean);
                        DeviceClassTypeCache deviceClassTypeCache = db.deviceClassTypeCacheDao().getDeviceClassTypeCache(getHomeId(), id);
                        // When a row exists for this home and user, clearCatche is called with no
                        // home or user arguments, and the existing entity, now carrying the new
                        // data, is inserted again so it keeps its key fields.
                        if (deviceClassTypeCache != null) {
                            db.deviceClassTypeCacheDao().clearCatche();
                            deviceClassTypeCache.setCacheData(gson.toJson(deviceClassTypeResultBean));
                        } else {
                            // With no existing row a new entity is built; both paths end in the
                            // same insert call below.
                            deviceClassTypeCache = new DeviceClassTypeCache(id, getHomeId(), s);
                        }
                        db.deviceClassTypeCacheDao().insertDeviceClassTypeCache(deviceClassTypeCache);
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Looks up the class type row with the home id captured when this method was called; the
     * result stays null when no row exists.
     */
    public Observable<JsonResult<DeviceClassTypeResultBean>> getDeviceClassTypeCache() {
        return Observable.just(getHomeId()).flatMap(new Function<String, ObservableSource<JsonResult<DeviceClassTypeResultBean>>>() {
            @Override
            public ObservableSource<JsonResult<DeviceClassTypeResultBean>> apply(String homeId) throws Exception {
                Log.d(TAG, "正在查询设备类型缓存数据");
                int id = getUserId();
                JsonResult<DeviceClassTypeResultBean> deviceClassJsonResult = new JsonResult<>();

                DeviceClassTypeCache deviceClassTypeCache = db.deviceClassTypeCacheDao().getDeviceClassTypeCache(homeId, id);
                if (deviceClassTypeCache != null) {
                    DeviceClassTypeResultBean bean = JsonUtil.fromJson(deviceClassTypeCache.getCacheData(), DeviceClassTypeResultBean.class);
                    deviceClassJsonResult.result = bean;
                }
                deviceClassJsonResult.resultType = 1;

                return Observable.just(deviceClassJsonResult);
            }
        });
    }


    /**
     * Upserts the home role row for the current home and user; the task emits nothing, so the
     * main-thread step that follows does not deliver anything.
     */
    public void insertHomeRoleCache(HomeRoleInfoBean homeRoleInfoBean) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在缓存家庭角色信息");
                        int id = getUserId();
                        HomeRoleCache homeRoleCache = db.homeRoleCacheDao().getHomeRoleCache(getHomeId(), id);
                        String s = new Gson().toJson(homeRoleInfoBean);
                        if (homeRoleCache == null) {
                            homeRoleCache = new HomeRoleCache(id, getHomeId(), s);
                            db.homeRoleCacheDao().insertHomeRoleCache(homeRoleCache);
                        } else {
                            homeRoleCache.setCacheData(s);
                            db.homeRoleCacheDao().updateCache(homeRoleCache);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }


    /**
     * The result field stays null when no role row exists for the current home and user.
     */
    public Observable<JsonResult<HomeRoleInfoBean>> getHomeRoleCache() {
        return Observable.just(getHomeId()).flatMap(new Function<String, ObservableSource<JsonResult<HomeRoleInfoBean>>>() {
            @Override
            public ObservableSource<JsonResult<HomeRoleInfoBean>> apply(String homeId) throws Exception {
                Log.d(TAG, "正在查询家庭角色信息");

                JsonResult<HomeRoleInfoBean> deviceClassJsonResult = new JsonResult<>();
                HomeRoleCache homeRoleCache = db.homeRoleCacheDao().getHomeRoleCache(getHomeId(), getUserId());

                Gson gson = new Gson();
                if (homeRoleCache != null) {
                    HomeRoleInfoBean homeRoleInfoBean = gson.fromJson(homeRoleCache.getCacheData(), HomeRoleInfoBean.class);
                    deviceClassJsonResult.result = homeRoleInfoBean;
                }
                deviceClassJsonResult.resultType = 1;

                return Observable.just(deviceClassJsonResult);
            }
        });
    }


    /**
     * Stores one page of messages per message type, keyed by home, user, type and page; other
     * pages are never deleted here.
     */
    public void insertMessageCache(MessageResponseBean messageResponsetBean, int messageType, int page) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在缓存消息中心数据：" + messageType);

                        int userId = getUserId();
                        MessageCache messageCatche = db.messageCacheDao().getMessageCatche(getHomeId(), userId, messageType, page);
                        String s = JsonUtil.toJson(messageResponsetBean);
                        if (messageCatche == null) {
                            messageCatche = new MessageCache(userId, getHomeId(), page, messageType, s);
                            db.messageCacheDao().insertMessageCache(messageCatche);

                        } else {
                            messageCatche.setCacheData(s);
                            db.messageCacheDao().updateCache(messageCatche);
                        }

                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Merges the message lists of all cached pages of one type for the current home and user.
     */
    public Observable<JsonResult<MessageResponseBean>> getMessageCache(int messageType) {
        return Observable.just(getHomeId()).flatMap(new Function<String, ObservableSource<JsonResult<MessageResponseBean>>>() {
            @Override
            public ObservableSource<JsonResult<MessageResponseBean>> apply(String homeId) throws Exception {
                Log.d(TAG, "正在查询消息中心数据：" + messageType);
                JsonResult<MessageResponseBean> messageResponseBeanJsonResult = new JsonResult<>();

                List<MessageCache> messageCatche = db.messageCacheDao().getAllMessageCatche(getHomeId(), getUserId(), messageType);

                MessageResponseBean bean = new MessageResponseBean();
                if (messageCatche != null && messageCatche.size() > 0) {
                    List<MessageResponseBean.MessageCenters> messageCentersList = new ArrayList<>();
                    for (MessageCache cache : messageCatche) {
                        MessageResponseBean messageResponseBean = JsonUtil.fromJson(cache.getCacheData(), MessageResponseBean.class);
                        List<MessageResponseBean.MessageCenters> messageCenters = messageResponseBean.getMessageCenters();
                        // Pages with a null or empty message list are skipped, so only real
                        // entries are concatenated.
                        if (messageCenters != null && messageCenters.size() > 0) {
                            messageCentersList.addAll(messageCenters);
                        }
                    }
                    bean.setMessageCenters(messageCentersList);
                }
                messageResponseBeanJsonResult.result = bean;
                messageResponseBeanJsonResult.resultType = 1;

                return Observable.just(messageResponseBeanJsonResult);
            }
        });
    }


    /**
     * Upserts a raw result string keyed by the url string for the current home and user; the
     * string is stored as given, without parsing.
     */
    public void insertWebCache(String url, String resultData) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在缓存web资源：" + "key: " + url + "info: " + resultData);

                        int id = getUserId();
                        WebCache webCache = db.webCacheDao().getWebCache(getHomeId(), id, url);
                        if (webCache == null) {
                            webCache = new WebCache(id, getHomeId(), url, resultData);
                            db.webCacheDao().insertWebCache(webCache);
                        } else {
                            webCache.setCacheData(resultData);
                            db.webCacheDao().updateCache(webCache);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Unlike most readers here, this one subscribes on io and delivers on the main thread,
     * returning "" when no row exists for the url.
     */
    public Observable<String> getWebCache(String url) {
        return Observable.just(getHomeId()).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String homeId) throws Exception {
                WebCache webCache = db.webCacheDao().getWebCache(homeId, getUserId(), url);

                String cacheData = "";
                if (webCache != null) {
                    cacheData = webCache.getCacheData();
                }

                return Observable.just(cacheData);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Upserts the raw device-detail string for one device of the current home and user;
     * getWebDeviceInfo parses it back.
     */
    public void insertWebDeviceInfoCache(long deviceId, String initData) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在缓存web设备详情资源：" + initData);

                        int id = getUserId();
                        WebDeviceInfoCache webDeviceInfoCache = db.webDeviceInfoCacheDao().getWebDeviceInfoCache(getHomeId(), id, deviceId);
                        if (webDeviceInfoCache == null) {
                            webDeviceInfoCache = new WebDeviceInfoCache(id, getHomeId(), deviceId, initData);
                            db.webDeviceInfoCacheDao().insertWebDeviceInfoCache(webDeviceInfoCache);
                        } else {
                            webDeviceInfoCache.setCacheData(initData);
                            db.webDeviceInfoCacheDao().updateCache(webDeviceInfoCache);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Replaces the gateway list for the current home and user: existing rows are removed first,
     * then one row per gateway is inserted, keyed by its device id.
     */
    public void insertGateInfoCache(List<DeviceListInfoBean> gate) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在缓存网关设备：");

                        int id = getUserId();
                        List<GateInfoCache> allGateInfoCache = db.gateInfoCacheDao().getAllGateInfoCache(getHomeId(), id);
                        if (allGateInfoCache != null && allGateInfoCache.size() > 0) {
                            db.gateInfoCacheDao().deleteAll(getHomeId(), id);
                        }

                        // A null or empty list takes the else branch, which clears gateway rows
                        // through deleteAllGateInfoCache, so an empty server answer leaves no
                        // gateways cached.
                        if (gate != null && gate.size() > 0) {
                            for (DeviceListInfoBean deviceListInfoBean : gate) {
                                String json = JsonUtil.toJson(deviceListInfoBean);
                                GateInfoCache gateInfoCache = new GateInfoCache(id, getHomeId(), deviceListInfoBean.getDeviceId(), json);
                                db.gateInfoCacheDao().insertGateWayInfoCache(gateInfoCache);
                            }
                        } else {
                            db.gateInfoCacheDao().deleteAllGateInfoCache(getHomeId(), id);
                        }

                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Upserts the raw device-status string for one device; getWebDeviceStatus uses it as the base
     * of its result.
     */
    public void insertWebDeviceStatusCache(long deviceId, String status) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        Log.d(TAG, "正在缓存web设备状态资源：" + status);

                        int id = getUserId();
                        WebDeviceStatusCache webDeviceStatusCache = db.webDeviceStatusCacheDao().getWebDeviceStatusCache(getHomeId(), id, deviceId);
                        if (webDeviceStatusCache == null) {
                            webDeviceStatusCache = new WebDeviceStatusCache(id, getHomeId(), deviceId, status);
                            db.webDeviceStatusCacheDao().insertWebDeviceStatusCache(webDeviceStatusCache);
                        } else {
                            webDeviceStatusCache.setCacheData(status);
                            db.webDeviceStatusCacheDao().updateCache(webDeviceStatusCache);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    /**
     * Builds a device-detail result for a web page: the stored web detail is used when present,
     * and the shared device row supplies the online flag or, when there is no web detail, the
     * basic fields.
     */
    public Observable<JsonResult<WebGetDeviceInfoResult>> getWebDeviceInfo(long deviceId) {
        return Observable.just(getHomeId()).flatMap(new Function<String, ObservableSource<JsonResult<WebGetDeviceInfoResult>>>() {
            @Override
            public ObservableSource<JsonResult<WebGetDeviceInfoResult>> apply(String homdId) throws Exception {
                int userId = getUserId();
                Log.d(TAG, "正在获取Web设备详情缓存," + "设备ID：" + deviceId);

                JsonResult<WebGetDeviceInfoResult> jsonResult = new JsonResult<>();
                DeviceInfoCache deviceInfoCache = db.deviceInfoCacheDao().getDeviceInfoCache(homdId, userId, deviceId);
                DeviceListInfoBean deviceListInfoBean = null;
                if (deviceInfoCache != null) {
                    deviceListInfoBean = JsonUtil.fromJson(deviceInfoCache.getCacheData(), DeviceListInfoBean.class);
                }

                WebDeviceInfoCache webDeviceInfoCache = db.webDeviceInfoCacheDao().getWebDeviceInfoCache(homdId, userId, deviceId);
                // The online flag is taken from the stored device bean's isOnline, not from the
                // onLine column, so updateDeviceInfoCacheStatus does not affect it.
                if (webDeviceInfoCache != null) {
                    WebGetDeviceInfoResult webGetDeviceInfoResult = JsonUtil.fromJson(webDeviceInfoCache.getCacheData(), WebGetDeviceInfoResult.class);
                    if (deviceListInfoBean != null) {
                        webGetDeviceInfoResult.setOnline(deviceListInfoBean.isOnline());
                    }
                    jsonResult.result = webGetDeviceInfoResult;
                } else {
                    // Without web detail, the name, icon, room, id, gateway name and class are
                    // copied from the device bean; with neither row, an empty result is returned.
                    WebGetDeviceInfoResult webGetDeviceInfoResult = new WebGetDeviceInfoResult();
                    if (deviceListInfoBean != null) {
                        webGetDeviceInfoResult.setOnline(deviceListInfoBean.isOnline());
                        webGetDeviceInfoResult.setDeviceName(deviceListInfoBean.getDeviceName());
                        webGetDeviceInfoResult.setIcon(deviceListInfoBean.getIcon());
                        webGetDeviceInfoResult.setRoomName(deviceListInfoBean.getRoomName());
                        webGetDeviceInfoResult.setDeviceId(deviceListInfoBean.getDeviceId());
                        webGetDeviceInfoResult.setGatewayDeviceName(deviceListInfoBean.getGatewayName());
                        webGetDeviceInfoResult.setClassName(deviceListInfoBean.getClassName());
                    }
                    jsonResult.result = webGetDeviceInfoResult;
                }
                jsonResult.resultType = 1;

                return Observable.just(jsonResult);
            }
        });
    }


    /**
     * Builds a device-status result from the stored status string, or a new result when none
     * exists, then overlays identity fields and a status list from the shared device row.
     */
    public Observable<JsonResult<WebGetDeviceInfoResult>> getWebDeviceStatus(long deviceId) {
        return Observable.just(getHomeId()).flatMap(new Function<String, ObservableSource<JsonResult<WebGetDeviceInfoResult>>>() {
            @Override
            public ObservableSource<JsonResult<WebGetDeviceInfoResult>> apply(String homeId) throws Exception {
                int id = getUserId();

                JsonResult<WebGetDeviceInfoResult> jsonResult = new JsonResult<>();

                WebDeviceStatusCache webDeviceStatusCache = db.webDeviceStatusCacheDao().getWebDeviceStatusCache(homeId, id, deviceId);
                DeviceInfoCache deviceInfoCache = db.deviceInfoCacheDao().getDeviceInfoCache(homeId, id, deviceId);
                DeviceListInfoBean deviceListInfoBean = null;
                if (deviceInfoCache != null) {
                    String cacheData = deviceInfoCache.getCacheData();
                    Log.d(TAG, "正在获取Web设备状态缓存," + "\n：" + cacheData);

                    deviceListInfoBean = JsonUtil.fromJson(cacheData, DeviceListInfoBean.class);
                }

                WebGetDeviceInfoResult webGetDeviceInfoResult = null;
                if (webDeviceStatusCache != null) {
                    webGetDeviceInfoResult = JsonUtil.fromJson(webDeviceStatusCache.getCacheData(), WebGetDeviceInfoResult.class);
                } else {
                    webGetDeviceInfoResult = new WebGetDeviceInfoResult();
                }

                if (deviceListInfoBean != null) {
                    webGetDeviceInfoResult.setOnline(deviceListInfoBean.isOnline());
                    webGetDeviceInfoResult.setDeviceId(deviceListInfoBean.getDeviceId());
                    webGetDeviceInfoResult.setDeviceName(deviceListInfoBean.getDeviceName());
                    webGetDeviceInfoResult.setGatewayDeviceName(deviceListInfoBean.getGatewayName());
                    webGetDeviceInfoResult.setClassName(deviceListInfoBean.getClassName());

                    List<FunctionInfoBean> status = deviceListInfoBean.getFunctions();
                    List<DeviceFastCommandsBean> fastCommand = deviceListInfoBean.getFastCommands();
                    // When fast commands exist they replace the functions as the status source;
                    // for example, fast commands [id 2 = "1", id 5 = "0"] become a two-entry
                    // status list.
                    if (fastCommand != null) {
                        status = new ArrayList<>();
                        for (DeviceFastCommandsBean bean : fastCommand) {
                            FunctionInfoBean functionInfoBean = new FunctionInfoBean();
                            functionInfoBean.setId(bean.getFunctionId());
                            functionInfoBean.setSignCode(bean.getSignCode());
                            functionInfoBean.setValue(bean.getValue());
                            status.add(functionInfoBean);
                        }
                    }
                    // An empty source, such as a non-null but empty fast-command list, keeps the
                    // status already in the stored result and fills in an empty list only if that
                    // status is null.
                    if (status != null && status.size() > 0) {
                        webGetDeviceInfoResult.setStatus(status);
                    } else {
                        if (webGetDeviceInfoResult.getStatus() == null) {
                            webGetDeviceInfoResult.setStatus(new ArrayList<FunctionInfoBean>());
                        }
                    }
                }

                jsonResult.result = webGetDeviceInfoResult;
                jsonResult.resultType = 1;


                return Observable.just(jsonResult);
            }
        });
    }

    /**
     * True only when a gateway row for this device exists for the current home and user; runs
     * synchronously on the caller's thread.
     */
    public boolean isGateWayExist(long deviceId) {
        int userId = getUserId();

        GateInfoCache gateWayInfoCache = db.gateInfoCacheDao().getGateWayInfoCache(getHomeId(), userId, deviceId);
        if (gateWayInfoCache != null) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Builds a gateway-detail result: the stored gateway data is the base, and the shared device
     * row overlays identity, version, MAC, gateway id, home id and functions.
     */
    public Observable<JsonResult<WebGetDeviceInfoResult>> getGateInfoCache(long deviceId) {
        return Observable.just(getHomeId()).flatMap(new Function<String, ObservableSource<JsonResult<WebGetDeviceInfoResult>>>() {
            @Override
            public ObservableSource<JsonResult<WebGetDeviceInfoResult>> apply(String homeId) throws Exception {
                int id = getUserId();

                JsonResult<WebGetDeviceInfoResult> jsonResult = new JsonResult<>();

                GateInfoCache gateWayInfoCache = db.gateInfoCacheDao().getGateWayInfoCache(homeId, id, deviceId);

                Log.d(TAG, "正在获取网关设备缓存," + "设备ID：" + deviceId);

                DeviceInfoCache deviceInfoCache = db.deviceInfoCacheDao().getDeviceInfoCache(homeId, id, deviceId);
                DeviceListInfoBean deviceListInfoBean = null;
                if (deviceInfoCache != null) {
                    deviceListInfoBean = JsonUtil.fromJson(deviceInfoCache.getCacheData(), DeviceListInfoBean.class);
                }

                WebGetDeviceInfoResult webGetDeviceInfoResult = null;
                if (gateWayInfoCache != null) {
                    // The gateway row holds a serialized DeviceListInfoBean from
                    // insertGateInfoCache, parsed here as a WebGetDeviceInfoResult.
                    webGetDeviceInfoResult = JsonUtil.fromJson(gateWayInfoCache.getCacheData(), WebGetDeviceInfoResult.class);
                } else {
                    webGetDeviceInfoResult = new WebGetDeviceInfoResult();
                }

                if (deviceListInfoBean != null) {
                    webGetDeviceInfoResult.setOnline(deviceListInfoBean.isOnline());
                    webGetDeviceInfoResult.setDeviceId(deviceListInfoBean.getDeviceId());
                    webGetDeviceInfoResult.setDeviceName(deviceListInfoBean.getDeviceName());
                    webGetDeviceInfoResult.setGatewayDeviceName(deviceListInfoBean.getGatewayName());
                    webGetDeviceInfoResult.setClassName(deviceListInfoBean.getClassName());
                    webGetDeviceInfoResult.setVersion(deviceListInfoBean.getVersion());
                    webGetDeviceInfoResult.setMac(deviceListInfoBean.getMac());
                    webGetDeviceInfoResult.setGatewayDeviceId(deviceListInfoBean.getGatewayDeviceId());
                    // Integer.parseInt throws NumberFormatException unless the captured home id is
                    // a decimal integer, and the error ends the stream.
                    webGetDeviceInfoResult.setHomeId(Integer.parseInt(homeId));
                    List<FunctionInfoBean> functionInfoBeans = deviceListInfoBean.getFunctions();
                    // Functions overwrite the status only when non-empty; otherwise the status
                    // from the gateway row is kept.
                    if (functionInfoBeans != null && functionInfoBeans.size() > 0) {
                        webGetDeviceInfoResult.setStatus(functionInfoBeans);
                    }
                }

                jsonResult.result = webGetDeviceInfoResult;
                jsonResult.resultType = 1;


                return Observable.just(jsonResult);
            }
        });
    }


    /**
     * Reads the current home id from Hawk under "now_home_id", with "" as the default when nothing
     * is stored.
     */
    private String getHomeId() {
        String homeId = Hawk.get("now_home_id", "");
        return homeId;
    }

    /**
     * Returns the user id from the LoginBean stored in Hawk, or 0 when no login is stored.
     */
    private int getUserId() {
        LoginBean loginBean = Hawk.get("loginbean");
        if (loginBean == null) {
            return 0;
        } else {
            return loginBean.getUserId();
        }
    }

    /**
     * Empties only the scene log, message and web cache tables in one transaction, then shrinks
     * the database file; all other caches are kept.
     */
    public void clearAllCache() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        SupportSQLiteDatabase writableDatabase = db.getOpenHelper().getWritableDatabase();
                        try {
                            Log.d(TAG, "正在清理本地缓存");

                            // The three deletes are committed together only if
                            // setTransactionSuccessful is reached; an exception rolls them all
                            // back.
                            writableDatabase.beginTransaction();
                            writableDatabase.execSQL("DELETE FROM `SceneLogCache`");
                            writableDatabase.execSQL("DELETE FROM `MessageCache`");
                            writableDatabase.execSQL("DELETE FROM `WebCache`");

                            writableDatabase.setTransactionSuccessful();
                        } finally {
                            // endTransaction runs in finally whether the deletes succeeded or not,
                            // so the connection is never left inside an open transaction.
                            writableDatabase.endTransaction();
                            // The full checkpoint copies the write-ahead log into the main
                            // database file, so the VACUUM that follows works on the latest data;
                            // the cursor is closed right away because only the side effect is
                            // needed.
                            Cursor cursor = writableDatabase.query("PRAGMA wal_checkpoint(FULL)");
                            cursor.close();
                            // VACUUM cannot run inside a transaction, so it is skipped when one is
                            // still open on this connection.
                            if (!writableDatabase.inTransaction()) {
                                writableDatabase.execSQL("VACUUM");
                            }
                        }
                        // Emitted only when the cleanup finishes without an exception; the
                        // subscriber just logs the value.
                        emitter.onNext(true);
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> Log.d(TAG, "数据库本地缓存清理" + aBoolean));

    }
}
