/*
 * Maps the reverse geocoder's JSON answer into nested beans: the root holds one Result, which
 * holds the formatted address, a Location with longitude and latitude, and an AddressComponent
 * with province, city, county and town. No field has a setter, so all values come from the JSON
 * parser by field name.
 */
package com.rensanex.smart.smarthome.bean;

/**
 * Answer of the Tianditu reverse geocoder:
 * {"result":{"formatted_address":..,"location":{"lon":..,"lat":..},"addressComponent":{..}}}.
 * Field names follow that JSON.
 */
public class GeocoderRootBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {

        /**
         * This snake-case name must match the JSON key; renaming the field breaks that match and
         * leaves it null.
         */
        private String formatted_address;
        private Location location;
        private AddressComponent addressComponent;

        public String getFormatted_address() {
            return formatted_address;
        }

        public Location getLocation() {
            return location;
        }

        public AddressComponent getAddressComponent() {
            return addressComponent;
        }
    }

    /**
     * Coordinates in GCJ-02.
     */
    public static class Location {

        private double lon;
        private double lat;

        public double getLon() {
            return lon;
        }

        public double getLat() {
            return lat;
        }
    }

    public static class AddressComponent {

        private String province;
        private String city;
        private String county;
        private String town;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getTown() {
            return town;
        }
    }
}
