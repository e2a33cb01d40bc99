package com.rensanex.smart.smarthome.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cached device, keyed by user, home and deviceId. onLine and gateId are kept as columns so
 * the online state and a gateway's sub-devices can be looked up without parsing cacheData.
 */
@Entity(tableName = "DeviceInfoCache")
public class DeviceInfoCache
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
    private boolean onLine;
    private long gateId;
    private String cacheData;

    public DeviceInfoCache(int userId, String homeId, long deviceId, boolean onLine, long gateId, String cacheData)
    {
        this.userId = userId;
        this.homeId = homeId;
        this.deviceId = deviceId;
        this.onLine = onLine;
        this.gateId = gateId;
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

    public boolean isOnLine()
    {
        return onLine;
    }

    public void setOnLine(boolean onLine)
    {
        this.onLine = onLine;
    }

    public long getGateId()
    {
        return gateId;
    }

    public void setGateId(long gateId)
    {
        this.gateId = gateId;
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
