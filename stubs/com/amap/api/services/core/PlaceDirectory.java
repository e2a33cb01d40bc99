// Stand-in for the AMap search SDK (com.amap.api:search; the served jar asks AMap's place service
// over the network, which is not reachable here): only the members this app calls, answering from
// the place directory kept on this machine (PlaceDirectory).
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Not part of the AMap SDK: the places the stand-in's place service knows (AMap coordinates),
 * searched by keyword and by distance. Every answer is built from these records.
 */
public final class PlaceDirectory {

    /** One place: a named point with its administrative areas and street address. */
    public static final class Place {
        public final String id;
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final String adCode;
        public final double latitude;
        public final double longitude;

        Place(String id, String name, String province, String city, String district, String street, String adCode,
              double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.adCode = adCode;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** Province, city, district and street, as AMap writes a full address. */
        public String formatAddress() {
            return province + city + district + street;
        }

        /** Metres from the point. */
        public int distanceTo(double lat, double lon) {
            double r = 6371000;
            double dLat = Math.toRadians(latitude - lat);
            double dLon = Math.toRadians(longitude - lon);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                    * Math.cos(Math.toRadians(latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            return (int) Math.round(2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
        }
    }

    private static final List<Place> PLACES = new ArrayList<>();

    static {
        add("B0FFF5BER7", "West Lake Scenic Area", "Zhejiang", "Hangzhou", "Xihu District", "1 Longjing Road", "330106", 30.24253, 120.15020);
        add("B0FFG2JMZK", "Hangzhou East Railway Station", "Zhejiang", "Hangzhou", "Shangcheng District", "1 Tiancheng Road", "330102", 30.29086, 120.21278);
        add("B0FFFAB6J2", "Qianjiang New Town Citizen Center", "Zhejiang", "Hangzhou", "Shangcheng District", "8 Fuchun Road", "330102", 30.24554, 120.20980);
        add("B000A60DA1", "Tiananmen Square", "Beijing", "Beijing", "Dongcheng District", "Dongchang'an Street", "110101", 39.90312, 116.39766);
        add("B000A83M61", "Beijing Railway Station", "Beijing", "Beijing", "Dongcheng District", "13 Maojiawan Hutong", "110101", 39.90288, 116.42703);
        add("B00155L3Z0", "The Bund", "Shanghai", "Shanghai", "Huangpu District", "Zhongshan East 1st Road", "310101", 31.24002, 121.49022);
        add("B02F37T3R1", "Shenzhen Bay Park", "Guangdong", "Shenzhen", "Nanshan District", "Binhai Avenue", "440305", 22.51031, 113.94632);
        add("B02F37VDRX", "Window of the World", "Guangdong", "Shenzhen", "Nanshan District", "9037 Shennan Avenue", "440305", 22.53672, 113.97334);
    }

    private PlaceDirectory() {
    }

    private static void add(String id, String name, String province, String city, String district, String street,
                            String adCode, double latitude, double longitude) {
        PLACES.add(new Place(id, name, province, city, district, street, adCode, latitude, longitude));
    }

    /** Places whose name, address or areas contain the keyword (any case). */
    public static List<Place> search(String keyword) {
        List<Place> out = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) return out;
        for (Place p : PLACES) {
            String text = (p.name + " " + p.formatAddress() + " " + p.city + " " + p.district).toLowerCase(Locale.ROOT);
            if (text.contains(k)) out.add(p);
        }
        return out;
    }

    /** Places within the radius (metres) of the point, nearest first. */
    public static List<Place> around(double lat, double lon, int radius) {
        List<Place> out = new ArrayList<>();
        for (Place p : PLACES) if (p.distanceTo(lat, lon) <= radius) out.add(p);
        out.sort(Comparator.comparingInt(p -> p.distanceTo(lat, lon)));
        return out;
    }

    /** The place nearest to the point. */
    public static Place nearest(double lat, double lon) {
        Place best = PLACES.get(0);
        for (Place p : PLACES) if (p.distanceTo(lat, lon) < best.distanceTo(lat, lon)) best = p;
        return best;
    }

    public static PoiItem poiItem(Place p) {
        PoiItem item = new PoiItem(p.id, new LatLonPoint(p.latitude, p.longitude), p.name, p.street);
        item.setProvinceName(p.province);
        item.setCityName(p.city);
        item.setAdName(p.district);
        return item;
    }
}
