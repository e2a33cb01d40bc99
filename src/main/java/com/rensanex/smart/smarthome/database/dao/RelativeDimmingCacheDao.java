/*
 * Declares the Room access calls for RelativeDimmingCache rows: insert a row, update a row matched
 * by its primary key, and fetch a row by device id.
 */
package com.rensanex.smart.smarthome.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.rensanex.smart.smarthome.database.entity.RelativeDimmingCache;

@Dao
public interface RelativeDimmingCacheDao {

    @Insert
    void insertRelativeDimmingCache(RelativeDimmingCache relativeDimmingCache);

    @Update
    void updateCache(RelativeDimmingCache relativeDimmingCache);

    /**
     * Returns a single entity, so the caller gets one row or null; when several rows share the
     * deviceId, the implementation reads only the first row the query yields.
     */
    @Query("SELECT *FROM RelativeDimmingCache where deviceId=:deviceId")
    RelativeDimmingCache getRelativeDimmingCache(long deviceId);
}
