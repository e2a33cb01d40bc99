// Stand-in for the AMap search SDK (com.amap.api:search; the served jar asks AMap's place service
// over the network, which is not reachable here): only the members this app calls, answering from
// the place directory kept on this machine (PlaceDirectory).
package com.amap.api.services.geocoder;

/** A place name to find, optionally in one city (null or empty: anywhere). */
public class GeocodeQuery {
    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
