/*
 * Declares the store for cached per-device records, which can be added, rewritten, and looked up
 * singly by home, user and device or listed by userId or by gateId.
 */
package com.rensanex.smart.smarthome.database.dao;

import com.rensanex.smart.smarthome.database.entity.DeviceInfoCache;

import java.util.List;

public interface DeviceInfoCacheDao {
    void insertDeviceInfoCache(DeviceInfoCache deviceInfoCache);

    void updateCache(DeviceInfoCache deviceInfoCache);

    DeviceInfoCache getDeviceInfoCache(String homeId,int userId,long deviceId);

    List<DeviceInfoCache> getAllDeviceInfoCache(int userId);

    List<DeviceInfoCache> getGateAllSubDevices(String homeId,int userId,long gateId);

}
