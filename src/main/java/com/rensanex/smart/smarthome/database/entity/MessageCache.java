/*
 * Holds one cached page of message data, stored as a single string, for a given user id, home id,
 * page number and message type, with a plain getter and setter for every field.
 */
package com.rensanex.smart.smarthome.database.entity;

public class MessageCache
{

    /**
     * The constructor does not set this, so it stays 0 until setId is called.
     */
    private long id;

    private int userId;
    private String homeId;

    private int page;

    private int messageType;

    private String cacheData;

    /**
     * Takes every value except id and checks none of them, so homeId and cacheData may be null.
     */
    public MessageCache(int userId, String homeId, int page, int messageType, String cacheData)
    {
        this.userId = userId;
        this.homeId = homeId;
        this.page = page;
        this.messageType = messageType;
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

    public int getMessageType()
    {
        return messageType;
    }

    public void setMessageType(int messageType)
    {
        this.messageType = messageType;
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
