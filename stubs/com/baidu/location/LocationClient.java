// Stand-in for the Baidu location SDK's LocationClient: no GPS or network lookup. The device
// position is whatever a run or test gives setPosition; each start() then posts one fix with it to
// the registered listeners on the main thread, unless stop() comes first. With no position set
// no fix is delivered (the callers do not check a fix's error type, so an error fix would be read
// as a real position).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private static volatile BDLocation position;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Test and run hook: the position every later fix reports. */
    public static void setPosition(double latitude, double longitude) {
        position = new BDLocation(latitude, longitude);
    }

    /** Test and run hook: forget the position, so no fixes are delivered. */
    public static void clearPosition() {
        position = null;
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        handler.post(this::deliverFix);
    }

    public void stop() {
        started = false;
    }

    private void deliverFix() {
        BDLocation fix = position;
        if (!started || fix == null) {
            return;
        }
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
