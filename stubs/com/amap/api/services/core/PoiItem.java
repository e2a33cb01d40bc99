// Stand-in for the AMap search SDK (com.amap.api:search; the served jar asks AMap's place service
// over the network, which is not reachable here): only the members this app calls, answering from
// the place directory kept on this machine (PlaceDirectory).
package com.amap.api.services.core;

/** A place found by a search: its title, street address (snippet), point and areas. */
public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private String provinceName;
    private String cityName;
    private String adName;

    public PoiItem(String poiId, LatLonPoint point, String title, String snippet) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    /** Metres from the centre of a search around a point; -1 otherwise. */

    @Override
    public String toString() {
        return title;
    }
}
