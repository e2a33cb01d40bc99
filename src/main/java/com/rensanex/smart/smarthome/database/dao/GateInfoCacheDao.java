/*
 * Declares the Room access methods for the GateInfoCache table, filtered by home, user and gate
 * id. Inserts and updates abort on a constraint conflict. deleteAllGateInfoCache and deleteAll run
 * the same SQL.
 */
package com.rensanex.smart.smarthome.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.rensanex.smart.smarthome.database.entity.GateInfoCache;

import java.util.List;

@Dao
public interface GateInfoCacheDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertGateWayInfoCache(GateInfoCache GateWayInfoCache);


    @Query("DELETE FROM GateInfoCache where homeId=:homeId and userId=:userId")
    void deleteAllGateInfoCache(String homeId, int userId);


    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateCache(GateInfoCache GateWayInfoCache);

    /**
     * gateId is a long here, so the lookup matches one gate within a home and user; the result is
     * null when no row matches.
     */
    @Query("SELECT *FROM GateInfoCache where homeId=:homeId and userId=:userId and gateId=:gateId")
    GateInfoCache getGateWayInfoCache(String homeId, int userId, long gateId);

    @Query("SELECT *FROM GateInfoCache where homeId=:homeId and userId=:userId")
    List<GateInfoCache> getAllGateInfoCache(String homeId, int userId);

    /**
     * Same statement as deleteAllGateInfoCache, so either method removes the same rows.
     */
    @Query("DELETE FROM GateInfoCache where homeId=:homeId and userId=:userId")
    void deleteAll(String homeId, int userId);
}
