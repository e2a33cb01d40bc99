package com.rensanex.smart.smarthome.bean;

import java.io.Serializable;

/**
 * Home position passed from a web page to the map screens in the "locationBean" extra. An empty
 * placeName means no position has been saved yet.
 */
public class LocationBean implements Serializable {

    private int homeId;
    private String placeName;
    private double latitude;
    private double longitude;

    public int getHomeId() {
        return homeId;
    }

    public void setHomeId(int homeId) {
        this.homeId = homeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
