// Stand-in for the AMap search SDK (com.amap.api:search; the served jar asks AMap's place service
// over the network, which is not reachable here): only the members this app calls, answering from
// the place directory kept on this machine (PlaceDirectory).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceDirectory;

import java.util.ArrayList;
import java.util.List;

/**
 * Address of a point (reverse geocoding) and points of a place name (geocoding). Answers come on
 * the main thread.
 */
public final class GeocodeSearch {
    /** Coordinates already in AMap's system. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public GeocodeSearch(Context context) {
    }

    public final void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The areas of the place nearest to the point, with the street of a place within the query's
     * radius, and the places within the radius as areas of interest.
     */
    public final void getFromLocationAsyn(RegeocodeQuery query) {
        main.post(() -> {
            LatLonPoint p = query.getPoint();
            PlaceDirectory.Place nearest = PlaceDirectory.nearest(p.getLatitude(), p.getLongitude());
            List<PlaceDirectory.Place> around = PlaceDirectory.around(p.getLatitude(), p.getLongitude(), (int) query.getRadius());
            RegeocodeAddress address = new RegeocodeAddress();
            address.setFormatAddress(around.isEmpty()
                    ? nearest.province + nearest.city + nearest.district : around.get(0).formatAddress());
            List<AoiItem> aois = new ArrayList<>();
            for (PlaceDirectory.Place place : around) aois.add(new AoiItem());
            address.setAois(aois);
            if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
        });
    }

    /** The places matching the name (in the query's city, when it names one). */
    public final void getFromLocationNameAsyn(GeocodeQuery query) {
        main.post(() -> {
            List<GeocodeAddress> list = new ArrayList<>();
            for (PlaceDirectory.Place place : PlaceDirectory.search(query.getLocationName())) {
                if (query.getCity() != null && !query.getCity().isEmpty() && !place.city.equalsIgnoreCase(query.getCity())) continue;
                GeocodeAddress a = new GeocodeAddress();
                a.setFormatAddress(place.formatAddress());
                a.setLatLonPoint(new LatLonPoint(place.latitude, place.longitude));
                list.add(a);
            }
            if (listener != null) listener.onGeocodeSearched(new GeocodeResult(query, list), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
