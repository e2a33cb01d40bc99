/*
 * Room database for the app's local cache, with one DAO accessor for each cached kind of data:
 * scenes, devices, homes, gateways, roles, messages, weather, web data and relative dimming. Each
 * accessor is abstract and takes no arguments. Its body comes from Room's generated
 * implementation, so callers get a DAO from a built database instance rather than creating one
 * directly.
 */
package com.rensanex.smart.smarthome.database;

import androidx.room.RoomDatabase;

import com.rensanex.smart.smarthome.database.dao.CommonDeviceCacheDao;
import com.rensanex.smart.smarthome.database.dao.CommonSceneCacheDao;
import com.rensanex.smart.smarthome.database.dao.DeviceClassTypeCacheDao;
import com.rensanex.smart.smarthome.database.dao.DeviceInfoCacheDao;
import com.rensanex.smart.smarthome.database.dao.DeviceListCacheDao;
import com.rensanex.smart.smarthome.database.dao.GateInfoCacheDao;
import com.rensanex.smart.smarthome.database.dao.HomeInfoCacheDao;
import com.rensanex.smart.smarthome.database.dao.HomeRoleCacheDao;
import com.rensanex.smart.smarthome.database.dao.MessageCacheDao;
import com.rensanex.smart.smarthome.database.dao.RelativeDimmingCacheDao;
import com.rensanex.smart.smarthome.database.dao.SceneListCacheDao;
import com.rensanex.smart.smarthome.database.dao.SceneLogCacheDao;
import com.rensanex.smart.smarthome.database.dao.WeatherCacheDao;
import com.rensanex.smart.smarthome.database.dao.WebCacheDao;
import com.rensanex.smart.smarthome.database.dao.WebDeviceInfoCacheDao;
import com.rensanex.smart.smarthome.database.dao.WebDeviceStatusCacheDao;

/**
 * description：缓存数据到本地
 */
public abstract class SmartHomeCacheDataBase extends RoomDatabase {
    public abstract CommonSceneCacheDao commonSceneCacheDao();

    /**
     * This accessor returns CommonDeviceCacheDao but is named commonDeviceDao, unlike the
     * ...CacheDao naming of its siblings, so callers must use this exact name.
     */
    public abstract CommonDeviceCacheDao commonDeviceDao();

    public abstract DeviceInfoCacheDao deviceInfoCacheDao();

    public abstract SceneLogCacheDao sceneLogCacheDao();

    public abstract HomeInfoCacheDao homeInfoCacheDao();

    public abstract GateInfoCacheDao gateInfoCacheDao();

    public abstract DeviceClassTypeCacheDao deviceClassTypeCacheDao();

    public abstract DeviceListCacheDao deviceListCacheDao();

    public abstract SceneListCacheDao sceneListCacheDao();

    public abstract HomeRoleCacheDao homeRoleCacheDao();

    public abstract WebDeviceInfoCacheDao webDeviceInfoCacheDao();

    public abstract WebDeviceStatusCacheDao webDeviceStatusCacheDao();

    public abstract WebCacheDao webCacheDao();

    public abstract WeatherCacheDao weatherCacheDao();

    public abstract MessageCacheDao messageCacheDao();

    /**
     * A new cached table gets its DAO accessor added here in the same abstract, no-argument form.
     */
    public abstract RelativeDimmingCacheDao relativeDimmingCacheDao();


}
