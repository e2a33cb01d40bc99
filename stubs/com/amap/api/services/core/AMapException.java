// Stand-in for the AMap search SDK (com.amap.api:search; the served jar asks AMap's place service
// over the network, which is not reachable here): only the members this app calls, answering from
// the place directory kept on this machine (PlaceDirectory).
package com.amap.api.services.core;

/** The search SDK's error type; its result codes are what the search callbacks report. */
public class AMapException extends Exception {
    /** A search that was answered. */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
