// Stand-in for the Baidu location SDK's BDLocation: one location fix. Only a position is known;
// the stand-in has no accuracy radius or heading, so both read 0.
package com.baidu.location;

public final class BDLocation {
    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 0f;
    }

    public float getDirection() {
        return 0f;
    }
}
