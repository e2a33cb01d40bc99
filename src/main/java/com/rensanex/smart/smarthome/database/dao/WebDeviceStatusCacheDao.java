/*
 * Declares the insert, update and lookup of device-status cache rows, which Room implements; a
 * lookup matches home, user and device.
 */
package com.rensanex.smart.smarthome.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.rensanex.smart.smarthome.database.entity.WebDeviceStatusCache;

@Dao
public interface WebDeviceStatusCacheDao {
    @Insert
    void insertWebDeviceStatusCache(WebDeviceStatusCache WebDeviceStatusCache);

    @Update
    void updateCache(WebDeviceStatusCache WebDeviceStatusCache);

    /**
     * Gives null when nothing matches; a null homeId matches nothing, because "homeId = NULL" is
     * never true in SQL.
     */
    @Query("SELECT *FROM WebDeviceStatusCache where homeId=:homeId and userId=:userId and deviceId=:deviceId")
    WebDeviceStatusCache getWebDeviceStatusCache(String homeId, int userId, long deviceId);
}
