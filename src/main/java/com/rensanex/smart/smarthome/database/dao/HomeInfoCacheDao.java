/*
 * Declares Room access to HomeInfoCache rows: insert one, update one by its id, delete every row
 * of a user, or list every row of a user.
 */
package com.rensanex.smart.smarthome.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.rensanex.smart.smarthome.database.entity.HomeInfoCache;

import java.util.List;

@Dao
public interface HomeInfoCacheDao {

    @Insert
    void insertHomeInfoCache(HomeInfoCache homeInfoCache);

    @Update
    void updateCache(HomeInfoCache homeInfoCache);

    @Query("DELETE FROM HomeInfoCache where userId=:userId")
    void clearCatche(int userId);

    @Query(("SELECT *FROM HomeInfoCache where userId=:userId"))
    List<HomeInfoCache> getAllHomeInfoCache(int userId);

}
