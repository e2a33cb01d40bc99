/*
 * Declares Room operations on the DeviceClassTypeCache table: insert a row, read one row by home
 * and user, update a row, or delete every row with clearCatche.
 */
package com.rensanex.smart.smarthome.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.rensanex.smart.smarthome.database.entity.DeviceClassTypeCache;

@Dao
public interface DeviceClassTypeCacheDao {
    @Insert
    public abstract void insertDeviceClassTypeCache(DeviceClassTypeCache deviceCache);
    /**
     * The return type holds a single entity, so at most one matching row comes back.
     */
    @Query("select * from DeviceClassTypeCache where homeId=:homeId and userId=:userId")
    DeviceClassTypeCache getDeviceClassTypeCache(String homeId, int userId);
    @Update
    public abstract void updateCache(DeviceClassTypeCache DeviceCache);
    @Query("DELETE FROM DeviceClassTypeCache")
    public abstract void clearCatche();

}
