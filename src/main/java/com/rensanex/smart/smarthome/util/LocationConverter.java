/*
 * wgs84ToGcj02 computes a distance offset with two series centred on 35°N, 105°E (transformLat,
 * transformLon). delta converts that offset into degrees using the ellipsoid's radii at the
 * point's latitude. gcj02ToWgs84 has no closed form and inverts by repeatedly applying the forward
 * conversion. Every method is stateless, leaves its argument untouched and returns a new
 * Coordinate.
 */
package com.rensanex.smart.smarthome.util;

/**
 * Converts between WGS-84 (GPS, stored by the server) and GCJ-02 (the offset datum of maps of
 * mainland China). Points outside China are returned unchanged by both directions.
 */
public class LocationConverter {
    // Krasovsky 1940 ellipsoid, as used by GCJ-02.
    private static final double A = 6378245.0;
    /**
     * Square of the ellipsoid's first eccentricity.
     */
    private static final double EE = 0.00669342162296594323;

    /**
     * A latitude/longitude pair in degrees.
     */
    public static class Coordinate {
        /**
         * Degrees, with no range check.
         */
        public double latitude;
        public double longitude;

        public Coordinate(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static Coordinate wgs84ToGcj02(Coordinate wgs) {
        if (outOfChina(wgs.latitude, wgs.longitude)) {
            return new Coordinate(wgs.latitude, wgs.longitude);
        }
        // d[0] is the latitude offset and d[1] the longitude offset, both in degrees.
        double[] d = delta(wgs.latitude, wgs.longitude);
        return new Coordinate(wgs.latitude + d[0], wgs.longitude + d[1]);
    }

    /**
     * Inverse of wgs84ToGcj02, refined iteratively to well under a metre.
     */
    public static Coordinate gcj02ToWgs84(Coordinate gcj) {
        if (outOfChina(gcj.latitude, gcj.longitude)) {
            return new Coordinate(gcj.latitude, gcj.longitude);
        }
        // The GCJ-02 point is the first guess, since the shift is small compared with a degree.
        double lat = gcj.latitude;
        double lon = gcj.longitude;
        // Each round converts the guess forward and subtracts the error from it; up to 10 rounds,
        // ending early once both errors are below 1e-9 degrees, with that last correction already
        // applied.
        for (int i = 0; i < 10; i++) {
            Coordinate test = wgs84ToGcj02(new Coordinate(lat, lon));
            double dLat = test.latitude - gcj.latitude;
            double dLon = test.longitude - gcj.longitude;
            lat -= dLat;
            lon -= dLon;
            if (Math.abs(dLat) < 1e-9 && Math.abs(dLon) < 1e-9) {
                break;
            }
        }
        return new Coordinate(lat, lon);
    }

    private static boolean outOfChina(double lat, double lon) {
        // A rectangle only: longitude 140.0 lies east of 137.8347, so that point passes through
        // unchanged.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double[] delta(double lat, double lon) {
        // For lat 39.9 and lon 116.4, x = 11.4 and y = 4.9.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        // magic is 1 - e²·sin²(lat).
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Divides by the meridian radius of curvature a(1-e²)/magic^1.5, turned into length per
        // degree by π/180.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        // Divides by the parallel's radius, a/sqrt(magic)·cos(lat), per degree.
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLon};
    }

    private static double transformLat(double x, double y) {
        // Math.abs lets sqrt take longitudes west of 105°E, where x is negative.
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
