// Stand-in for the AMap search SDK (com.amap.api:search; the served jar asks AMap's place service
// over the network, which is not reachable here): only the members this app calls, answering from
// the place directory kept on this machine (PlaceDirectory).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A point to find the address of, the radius (metres) to look for places in, and its coordinate system. */
public class RegeocodeQuery {
    private final LatLonPoint point;
    private final float radius;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public float getRadius() {
        return radius;
    }
}
