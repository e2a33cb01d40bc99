/*
 * Declares an insert, an update by id and a single-row lookup by home, user and key; the url
 * argument fills the key column, which is quoted because KEY is an SQL keyword.
 */
package com.rensanex.smart.smarthome.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.rensanex.smart.smarthome.database.entity.WebCache;

@Dao
public interface WebCacheDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertWebCache(WebCache weatherCache);

    @Update
    void updateCache(WebCache weatherCache);

    @Query("SELECT *FROM WEBCACHE where homeId=:homeId and userId=:userId and `key`=:url")
    WebCache getWebCache(String homeId, int userId, String url);
}
