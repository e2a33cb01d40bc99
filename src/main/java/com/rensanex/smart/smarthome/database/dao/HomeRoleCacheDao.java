/*
 * Declares Room access to HomeRoleCache rows: insert one, update one by its id, or fetch the row
 * that matches both a homeId and a userId.
 */
package com.rensanex.smart.smarthome.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.rensanex.smart.smarthome.database.entity.HomeRoleCache;

@Dao
public interface HomeRoleCacheDao {

    @Insert
    void insertHomeRoleCache(HomeRoleCache homeRoleCache);

    @Update
    void updateCache(HomeRoleCache homeRoleCache);

    @Query(("SELECT *FROM  HomeRoleCache where homeId=:homeId and userId=:userId"))
    HomeRoleCache getHomeRoleCache(String homeId, int userId);

}
