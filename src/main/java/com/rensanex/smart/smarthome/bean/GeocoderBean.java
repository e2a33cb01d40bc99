/*
 * Holds a reverse-geocoding result: a formatted address string, a Location with lon and lat, and
 * an AddressComponent. The AddressComponent splits the address into nation, province, city,
 * county, town, road and point-of-interest parts, with their codes, positions and distances. Field
 * names are snake_case, so any mapper that binds by field name needs keys spelled the same way.
 * Location and AddressComponent are non-static inner classes, so each instance is tied to an
 * enclosing GeocoderBean.
 */
package com.rensanex.smart.smarthome.bean;

public class GeocoderBean {

    private String formatted_address;
    private Location location;
    private AddressComponent addressComponent;

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setAddressComponent(AddressComponent addressComponent) {
        this.addressComponent = addressComponent;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public Location getLocation() {
        return location;
    }

    public AddressComponent getAddressComponent() {
        return addressComponent;
    }

    /**
     * As a non-static inner class, it needs an outer instance to be created with new, for example
     * bean.new Location().
     */
    public class Location {
        /**
         * Both coordinates default to 0.0, so a Location whose setters were never called reads as
         * 0,0, which is also a real coordinate.
         */
        private double lon;
        private double lat;

        public void setLon(double lon) {
            this.lon = lon;
        }

        public double getLon() {
            return lon;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLat() {
            return lat;
        }
    }

    /**
     * Non-static inner class like Location, so direct creation also needs an enclosing
     * GeocoderBean.
     */
    public class AddressComponent {
        private String address;
        private String town;
        private String nation;
        private String city;
        private String county;
        private String poi;
        private String province;
        private String road;
        /**
         * The address, road and poi distances are plain ints, and this class fixes no unit for
         * them.
         */
        private int address_distance;
        /**
         * poi_position and address_position are strings rather than numeric pairs, so any
         * coordinate parsing is left to callers.
         */
        private String poi_position;
        private int road_distance;
        // 区划代码
        private String town_code;
        private String city_code;
        private String county_code;
        private String province_code;
        private String address_position;
        private int poi_distance;

        /**
         * The accessors below are not in field-declaration order, but each of the 17 fields has
         * exactly one setter and one getter with a matching name.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getTown() {
            return town;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getNation() {
            return nation;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        public void setCounty_code(String county_code) {
            this.county_code = county_code;
        }

        public String getCounty_code() {
            return county_code;
        }

        public void setPoi_position(String poi_position) {
            this.poi_position = poi_position;
        }

        public String getPoi_position() {
            return poi_position;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getCounty() {
            return county;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setAddress_position(String address_position) {
            this.address_position = address_position;
        }

        public String getAddress_position() {
            return address_position;
        }

        public void setPoi(String poi) {
            this.poi = poi;
        }

        public String getPoi() {
            return poi;
        }

        public void setProvince_code(String province_code) {
            this.province_code = province_code;
        }

        public String getProvince_code() {
            return province_code;
        }

        public void setTown_code(String town_code) {
            this.town_code = town_code;
        }

        public String getTown_code() {
            return town_code;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince() {
            return province;
        }

        public void setRoad(String road) {
            this.road = road;
        }

        public String getRoad() {
            return road;
        }

        public void setRoad_distance(int road_distance) {
            this.road_distance = road_distance;
        }

        public int getRoad_distance() {
            return road_distance;
        }

        public void setAddress_distance(int address_distance) {
            this.address_distance = address_distance;
        }

        public int getAddress_distance() {
            return address_distance;
        }

        public void setPoi_distance(int poi_distance) {
            this.poi_distance = poi_distance;
        }

        public int getPoi_distance() {
            return poi_distance;
        }
    }
}
