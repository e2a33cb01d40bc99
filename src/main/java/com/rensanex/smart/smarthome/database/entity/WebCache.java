package com.rensanex.smart.smarthome.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A web page's cached data, keyed by user, home and a free key. The column is named key, an SQL
 * keyword, so the SQL quotes it.
 */
@Entity(tableName = "WebCache")
public class WebCache
{

    /**
     * The constructor never sets this field, so it stays 0 until setId is called; 0 lets SQLite
     * assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    private int userId;
    private String homeId;
    private String key;
    private String cacheData;

    public WebCache(int userId, String homeId, String key, String cacheData)
    {
        this.userId = userId;
        this.homeId = homeId;
        this.key = key;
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

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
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
