package com.rensanex.smart.smarthome.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cached page of the home's common scenes, keyed by user, home and page. cacheData is stored
 * exactly as passed.
 */
@Entity(tableName = "CommonSceneCache")
public class CommonSceneCache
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
    private String cacheData;

    public CommonSceneCache(int userId, String homeId, int page, String cacheData)
    {
        this.userId = userId;
        this.homeId = homeId;
        this.page = page;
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

    public String getCacheData()
    {
        return cacheData;
    }

    public void setCacheData(String cacheData)
    {
        this.cacheData = cacheData;
    }
}
