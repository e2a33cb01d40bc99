// Stand-in for the AMap search SDK (com.amap.api:search; the served jar asks AMap's place service
// over the network, which is not reachable here): only the members this app calls, answering from
// the place directory kept on this machine (PlaceDirectory).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** A point found for a place name, with its full address. */
public final class GeocodeAddress {
    private String formatAddress;
    private LatLonPoint latLonPoint;

    public final String getFormatAddress() {
        return formatAddress;
    }

    public final void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public final LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public final void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }
}
