/*
 * Declares the Room operations on the CommonSceneCache table, keyed by home, user and page. Unlike
 * the device cache, reading all rows for a home and user returns every match as a list.
 */
package com.rensanex.smart.smarthome.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.rensanex.smart.smarthome.database.entity.CommonSceneCache;

import java.util.List;

@Dao
public interface CommonSceneCacheDao {
    @Insert
    void insertCommonSceneCache(CommonSceneCache commonSceneCache);
    @Update
    void updateCommonSceneCache(CommonSceneCache cache);
    @Query("DELETE FROM CommonSceneCache")
    void clearCatche();
    /**
     * Deletes only pages strictly above the given one, trimming the cache to pages 0 through page.
     */
    @Query("DELETE FROM CommonSceneCache where homeId=:homeId and userId=:userId and page>:page")
    void deleteCommonSceneCache(String homeId,int userId,int page);
    /**
     * Returns every row for the home and user, one entry per matching row.
     */
    @Query("SELECT * FROM CommonSceneCache where homeId=:homeId and userId=:userId")
    List<CommonSceneCache> getAllCommonsceneCatche(String homeId,int userId);
    @Query("SELECT * FROM CommonSceneCache where homeId=:homeId and page=:page and userId=:userId")
    CommonSceneCache getCommonSceneCache(String homeId,int userId,int page);
}
