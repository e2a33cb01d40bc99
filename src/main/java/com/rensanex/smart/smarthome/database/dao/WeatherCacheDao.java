/*
 * Declares an insert that aborts on conflict, an update by id, and a lookup of the WeatherCache
 * row for one home and user.
 */
package com.rensanex.smart.smarthome.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.rensanex.smart.smarthome.database.entity.WeatherCache;

@Dao
public interface WeatherCacheDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertWeatherCache(WeatherCache weatherCache);

    @Update
    void updateCache(WeatherCache weatherCache);

    @Query("SELECT *FROM WeatherCache where homeId=:homeId and userId=:userId")
    WeatherCache getWeatherCache(String homeId, int userId);
}
