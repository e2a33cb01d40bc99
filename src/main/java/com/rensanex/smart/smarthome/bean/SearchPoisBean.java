package com.rensanex.smart.smarthome.bean;

/**
 * One place found by the map search; lonlat is "longitude,latitude".
 */
public class SearchPoisBean {

    private String name;
    private String address;
    private String lonlat;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLonlat() {
        return lonlat;
    }
}
