// Stand-in for the Baidu location SDK's LocationClientOption: the setters are accepted and
// ignored, since the stand-in LocationClient has no GPS, coordinate systems, addresses or
// periodic scans (each start() gives one fix).
package com.baidu.location;

public final class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setAddrType(String addrType) {
    }

    public void setScanSpan(int scanSpan) {
    }
}
