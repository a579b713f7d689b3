/*
 * Stand-in for the Baidu location SDK (com.baidu.location; not served here): a device that
 * never gets a fix. Once started, each listener hears one result carrying an error code and no
 * coordinates.
 */
package com.baidu.location;

/**
 * Location request options. Only the coordinate type matters here: it is echoed in the result.
 */
public class LocationClientOption {
    String coorType = "gcj02";

    public enum LocationMode {
        // The spelling "Hight" is the library's.
        Hight_Accuracy
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    // The capital S is the library's.
    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setIsNeedAltitude(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void setOpenAutoNotifyMode() {
    }

    public void setOpenAutoNotifyMode(int maxInterval, int locSensitivity, int minTimeInterval) {
    }
}
