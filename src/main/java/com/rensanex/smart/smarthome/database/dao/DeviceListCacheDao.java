/*
 * Declares operations on cached device-list entries keyed by homeId, userId, area, onLy, cacheKey
 * and gateId: adding, updating, reading or deleting one entry by its full key, listing, and
 * clearCatche.
 */
package com.rensanex.smart.smarthome.database.dao;

import com.rensanex.smart.smarthome.database.entity.DeviceListCache;

import java.util.List;

public interface DeviceListCacheDao {
    void insertDeviceListCache(DeviceListCache deviceListCache);

    void update(DeviceListCache deviceListCache);

    /**
     * Takes no area, unlike the single-entry lookup and delete, and returns a list.
     */
    List<DeviceListCache> getDeviceListCatche(String homeId, int userId, int gateId, String onLy, String cacheKey);

    void deleteDeviceListCache(String homeId, int userId,int area,String onLy,String cacheKey,int gateId);

    void clearCatche();

    DeviceListCache getDeviceListCache(String homeId, int userId,int area,String onLy,String cacheKey,int gateId);

    List<DeviceListCache> getAllDeviceListCatche(String homeId, int userId);

}
