// Stand-in for the AMap location SDK (com.amap.api:location; the served jar needs AMap's positioning
// service over the network and an AMap key): only the members this app calls. A fix is the
// platform's own last known location (LocationManager), its address from the AMap place
// directory kept on this machine (com.amap.api.services.core.PlaceDirectory).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
