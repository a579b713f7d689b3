/*
 * Stand-in for the Baidu location SDK (com.baidu.location; not served here): a device that
 * never gets a fix. Once started, each listener hears one result carrying an error code and no
 * coordinates.
 */
package com.baidu.location;

/**
 * A location result. Without a fix the coordinates are Double.MIN_VALUE and the address parts
 * null.
 */
public class BDLocation {
    private final int locType;
    private final String coorType;

    BDLocation(int locType, String coorType) {
        this.locType = locType;
        this.coorType = coorType;
    }

    public double getLatitude() {
        return Double.MIN_VALUE;
    }

    public double getLongitude() {
        return Double.MIN_VALUE;
    }

    public float getRadius() {
        return 0f;
    }

    public String getCoorType() {
        return coorType;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getCity() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getStreet() {
        return null;
    }
}
