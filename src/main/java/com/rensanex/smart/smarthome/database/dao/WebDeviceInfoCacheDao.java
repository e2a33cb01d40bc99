/*
 * Declares the insert, update and lookup of device-info cache rows, which Room implements; lookups
 * match on home, user and device.
 */
package com.rensanex.smart.smarthome.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.rensanex.smart.smarthome.database.entity.WebDeviceInfoCache;

@Dao
public interface WebDeviceInfoCacheDao {
    @Insert
    void insertWebDeviceInfoCache(WebDeviceInfoCache webDeviceInfoCache);
    @Update
    void updateCache(WebDeviceInfoCache webDeviceInfoCache);
    /**
     * Returns null when no row matches; a null homeId never matches, because "homeId = NULL" is
     * never true.
     */
    @Query("SELECT *FROM WebDeviceInfoCache where homeId=:homeId and userId=:userId and deviceId=:deviceId")
    WebDeviceInfoCache getWebDeviceInfoCache(String homeId,int userId,long deviceId);
}
