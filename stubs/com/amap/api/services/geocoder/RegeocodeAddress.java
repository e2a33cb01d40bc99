// Stand-in for the AMap search SDK (com.amap.api:search; the served jar asks AMap's place service
// over the network, which is not reachable here): only the members this app calls, answering from
// the place directory kept on this machine (PlaceDirectory).
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

/** The address of a point: the full address and the areas of interest around it. */
public final class RegeocodeAddress {
    private String formatAddress;
    private List<AoiItem> aois = new ArrayList<>();

    public final String getFormatAddress() {
        return formatAddress;
    }

    public final void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public final List<AoiItem> getAois() {
        return aois;
    }

    public final void setAois(List<AoiItem> aois) {
        this.aois = aois;
    }
}
