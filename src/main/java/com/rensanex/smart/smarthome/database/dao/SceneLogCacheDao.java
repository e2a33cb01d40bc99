/*
 * Declares the SceneLogCache table's operations: an insert that aborts on conflict, an update by
 * id, clearing the table, and lookups by home and user, optionally narrowed to one page.
 */
package com.rensanex.smart.smarthome.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.rensanex.smart.smarthome.database.entity.SceneLogCache;

import java.util.List;

@Dao
public interface SceneLogCacheDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertSceneLogCache(SceneLogCache sceneLogCache);

    @Update
    void updateCache(SceneLogCache cache);

    /**
     * SQLite table names ignore case, so SCENELOGCACHE names the same table that the inserts write
     * to.
     */
    @Query("DELETE FROM SCENELOGCACHE")
    void clearCatche();

    @Query("SELECT * FROM SCENELOGCACHE where homeId=:homeId and userId=:userId")
    List<SceneLogCache> getAllSceneLogCatche(String homeId, int userId);
    @Query("SELECT * FROM SCENELOGCACHE where homeId=:homeId and userId=:userId and page=:page")
    SceneLogCache getSceneLogCache(String homeId, int userId, int page);


}
