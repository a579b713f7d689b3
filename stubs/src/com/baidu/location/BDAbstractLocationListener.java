/*
 * Stand-in for the Baidu location SDK (com.baidu.location; not served here): a device that
 * never gets a fix. Once started, each listener hears one result carrying an error code and no
 * coordinates.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
