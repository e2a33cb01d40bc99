/*
 * Declares the Room operations on the CommonDeviceCache table, keyed by home, user and page. A
 * caller can insert or update one row, delete every row, drop pages above a given page, or read
 * one row back.
 */
package com.rensanex.smart.smarthome.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.rensanex.smart.smarthome.database.entity.CommonDeviceCache;

@Dao
public interface CommonDeviceCacheDao {
    @Insert
    public abstract void insertCommonDeviceCache(CommonDeviceCache deviceCache);
    @Update
    public abstract void updateCache(CommonDeviceCache DeviceCache);
    @Query("DELETE FROM CommonDeviceCache")
    public abstract void clearCache();
    /**
     * Removes only pages strictly above the given page. For example, page 1 keeps pages 0 and 1
     * for that home and user.
     */
    @Query("DELETE FROM CommonDeviceCache where homeId=:homeId and userId=:userId and page>:page")
    public abstract void deleteDeviceCache(String homeId,int userId,int page);
    @Query("SELECT * FROM CommonDeviceCache where homeId=:homeId and userId=:userId")
    CommonDeviceCache getAllCommonDeviceCache(String homeId,int userId);

    @Query("SELECT * FROM CommonDeviceCache where homeId=:homeId and page=:page and userId=:userId")
    CommonDeviceCache getDeviceCache(String homeId,int userId,int page);
}
