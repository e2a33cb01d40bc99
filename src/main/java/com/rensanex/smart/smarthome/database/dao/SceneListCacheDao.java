/*
 * Declares Room access to SceneListCache rows, looked up by homeId, userId, type and page: insert,
 * update, clear the whole table, list every page of one type, fetch one page, or delete one page.
 */
package com.rensanex.smart.smarthome.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.rensanex.smart.smarthome.database.entity.SceneListCache;

import java.util.List;

@Dao
public interface SceneListCacheDao {

    @Insert
    void insertSceneListCache(SceneListCache sceneListCache);
    @Update
    void update(SceneListCache sceneListCache);
    /**
     * Unlike deleteSceneListCache, this removes the rows of every home, user and type.
     */
    @Query("DELETE FROM SceneListCache")
    void clearCatche();

    /**
     * 根据homeId userId type获取所有的场景列表数据
     */
    @Query("SELECT * FROM SceneListCache where homeId=:homeID and userId=:userId and  type=:type")
    List<SceneListCache> getAllSceneListCatche(String homeID, int userId, int type);

    /**
     * Returns the single matching page, or null when that page is not stored.
     */
    @Query("SELECT * FROM SceneListCache where homeId=:homeID and userId=:userId and type=:type and page=:page")
    SceneListCache getSceneListCache(String homeID, int userId, int type,int page);

    /**
     * 删除指定页的场景列表缓存数据
     */
    @Query("DELETE FROM SceneListCache where homeId=:homeID and userId=:userId and type=:type and page=:page")
    void deleteSceneListCache(String homeID, int userId, int type,int page);
}
