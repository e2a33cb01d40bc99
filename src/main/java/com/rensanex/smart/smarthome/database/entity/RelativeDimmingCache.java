package com.rensanex.smart.smarthome.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Last relative-dimming direction chosen for a device (value is "0" or "2" as DeviceListFragment
 * writes it), kept in SmartHomeCacheDataBase.
 */
@Entity(tableName = "RelativeDimmingCache")
public class RelativeDimmingCache
{

    /**
     * The constructor never sets this field, so it stays 0 until setId is called; 0 lets SQLite
     * assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    private long deviceId;
    private String value;

    public RelativeDimmingCache(long deviceId, String value)
    {
        this.deviceId = deviceId;
        this.value = value;
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public long getDeviceId()
    {
        return deviceId;
    }

    public void setDeviceId(long deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
