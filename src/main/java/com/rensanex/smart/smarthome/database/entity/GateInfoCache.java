package com.rensanex.smart.smarthome.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cached gateway, keyed by user, home and gateId.
 */
@Entity(tableName = "GateInfoCache")
public class GateInfoCache
{

    /**
     * The constructor never sets this field, so it stays 0 until setId is called; 0 lets SQLite
     * assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    private int userId;
    private String homeId;
    private long gateId;
    private String cacheData;

    public GateInfoCache(int userId, String homeId, long gateId, String cacheData)
    {
        this.userId = userId;
        this.homeId = homeId;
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
