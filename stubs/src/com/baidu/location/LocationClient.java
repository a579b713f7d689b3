/*
 * Stand-in for the Baidu location SDK (com.baidu.location; not served here): a device that
 * never gets a fix. Once started, each listener hears one result carrying an error code and no
 * coordinates.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    /** Result code: no basis for a location was found (no satellite, cell or Wi-Fi data). */
    private static final int TYPE_CRITERIA_EXCEPTION = 62;

    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Starts locating. The device gets no fix, so the listeners hear one failed result, on the
     * main thread.
     */
    public void start() {
        final BDLocation result = new BDLocation(TYPE_CRITERIA_EXCEPTION, option.coorType);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(result);
                }
            }
        });
    }

    /** Stops locating: a result not yet delivered is dropped. */
    public void stop() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
