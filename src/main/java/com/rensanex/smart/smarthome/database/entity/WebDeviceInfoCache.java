package com.rensanex.smart.smarthome.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A device's info as the device web page reads it, keyed by user, home and deviceId.
 */
@Entity(tableName = "WebDeviceInfoCache")
public class WebDeviceInfoCache
{

    /**
     * The constructor never sets this field, so it stays 0 until setId is called; 0 lets SQLite
     * assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    private int userId;
    private String homeId;
    private long deviceId;
    private String cacheData;

    public WebDeviceInfoCache(int userId, String homeId, long deviceId, String cacheData)
    {
        this.userId = userId;
        this.homeId = homeId;
        this.deviceId = deviceId;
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

    public long getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(long deviceId)
    {
        this.deviceId = deviceId;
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
