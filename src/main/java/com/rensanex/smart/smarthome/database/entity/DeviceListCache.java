/*
 * Holds one device-list page as a Room row: the constructor fills every column except the
 * generated id, and the getters and setters let Room read and write each column by name. Nothing
 * here checks, trims or parses the values, so a key is matched only exactly as it was stored.
 */
package com.rensanex.smart.smarthome.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cached page of a device list, keyed by user, home, page, classification (classType), type
 * code (classId) and room.
 */
@Entity(tableName = "DeviceListCache")
public class DeviceListCache
{

    /**
     * The constructor never sets this field, so it stays 0 until setId is called; 0 lets SQLite
     * assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    private int userId;
    private String homeId;
    private int page;
    private int classType;
    private String classId;
    private String roomId;
    /**
     * Stored exactly as passed; this class imposes no format on the payload.
     */
    private String cacheData;

    /**
     * page and classType are both int and sit side by side, so swapping the two arguments still
     * compiles but files the page under the wrong key.
     */
    public DeviceListCache(int userId, String homeId, int page, int classType, String classId, String roomId, String cacheData)
    {
        this.userId = userId;
        this.homeId = homeId;
        this.page = page;
        this.classType = classType;
        this.classId = classId;
        this.roomId = roomId;
        this.cacheData = cacheData;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public String getHomeId()
    {
        return homeId;
    }

    public void setHomeId(String homeId)
    {
        this.homeId = homeId;
    }

    public int getPage()
    {
        return page;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    public int getClassType()
    {
        return classType;
    }

    public void setClassType(int classType)
    {
        this.classType = classType;
    }

    public String getClassId()
    {
        return classId;
    }

    public void setClassId(String classId)
    {
        this.classId = classId;
    }

    public String getRoomId()
    {
        return roomId;
    }

    public void setRoomId(String roomId)
    {
        this.roomId = roomId;
    }

    public String getCacheData()
    {
        return cacheData;
    }

    /**
     * Replaces only the payload; every key column keeps its value, so the row stays under the same
     * page and filters.
     */
    public void setCacheData(String cacheData)
    {
        this.cacheData = cacheData;
    }
}
