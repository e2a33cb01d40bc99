/*
 * Holds cached weather data as one string for a user id and home id; the constructor leaves id at
 * 0, and only setId changes it.
 */
package com.rensanex.smart.smarthome.database.entity;

public class WeatherCache
{

    private long id;

    private int userId;
    private String homeId;

    private String cacheData;

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    /**
     * homeId and cacheData are stored without checks and may be null.
     */
    public WeatherCache(int userId, String homeId, String cacheData)
    {
        this.userId = userId;
        this.homeId = homeId;
        this.cacheData = cacheData;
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

    public String getCacheData()
    {
        return cacheData;
    }

    public void setCacheData(String cacheData)
    {
        this.cacheData = cacheData;
    }
}
