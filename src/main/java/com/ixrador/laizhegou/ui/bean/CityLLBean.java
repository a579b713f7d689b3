package com.ixrador.laizhegou.ui.bean;

/**
 * Answer of the map geocoder for a city name: status "OK" and the coordinates.
 */
public class CityLLBean {

    private String status;
    private ResultBean result;

    public String getStatus() {
        return status;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private LocationBean location;

        public LocationBean getLocation() {
            return location;
        }
    }

    public static class LocationBean {

        private double lng;
        private double lat;

        public double getLng() {
            return lng;
        }

        public double getLat() {
            return lat;
        }
    }
}
