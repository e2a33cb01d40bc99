// Stand-in for the AMap search SDK (com.amap.api:search; the served jar asks AMap's place service
// over the network, which is not reachable here): only the members this app calls, answering from
// the place directory kept on this machine (PlaceDirectory).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

/** One page of a place search. */
public final class PoiResult {
    private final ArrayList<PoiItem> pois;

    PoiResult(ArrayList<PoiItem> pois) {
        this.pois = pois;
    }

    public final ArrayList<PoiItem> getPois() {
        return pois;
    }
}
