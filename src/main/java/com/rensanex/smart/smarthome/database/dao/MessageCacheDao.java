/*
 * Declares Room access to MessageCache rows, looked up by homeId, userId, messageType and page:
 * insert and update single rows, wipe the table, list every page of one message type, or fetch one
 * page.
 */
package com.rensanex.smart.smarthome.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.rensanex.smart.smarthome.database.entity.MessageCache;

import java.util.List;

@Dao
public interface MessageCacheDao {

    @Insert
    void insertMessageCache(MessageCache messageCache);

    @Update
    void updateCache(MessageCache messageCache);

    /**
     * Removes every row for all users, homes and message types; nothing filters it.
     */
    @Query("DELETE FROM MessageCache")
    void clearCatche();


    /**
     * 根据homeId userId messageType获取所有的消息缓存数据
     */
    @Query("SELECT * FROM MessageCache where homeId=:homeId and userId=:userId and  messageType=:messageType")
    List<MessageCache> getAllMessageCatche(String homeId, int userId, int messageType);


    /**
     * 根据页码获取消息缓存数据
     */
    @Query("SELECT * FROM MessageCache where homeId=:homeId and userId=:userId and messageType=:messageType and page=:page")
    MessageCache getMessageCatche(String homeId, int userId, int messageType, int page);
}
