// Stand-in for the Baidu map SDK's BaiduMap: nothing is drawn. It keeps the markers added, the
// map status set by animateMapStatus, the my-location data and the marker click listener.
// performMarkerClick is not in the SDK: it lets a test click a marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    private final List<Marker> markers = new ArrayList<>();
    // The SDK's default view: central Beijing at zoom 12.
    private MapStatus mapStatus = new MapStatus.Builder().target(new LatLng(39.914935, 116.403119)).zoom(12f).build();
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private OnMarkerClickListener onMarkerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap() {
    }

    public final List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            // Each option is cast to MarkerOptions, so any other kind of overlay option throws
            // ClassCastException here, while the SDK accepts any OverlayOptions.
            Marker marker = new Marker((MarkerOptions) option);
            markers.add(marker);
            added.add(marker);
        }
        return added;
    }

    /** The markers on the map, in the order they were added. */
    public final List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public final void clear() {
        markers.clear();
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** Test hook: clicks the marker as a tap on the map would; false when no listener is set. */
    public final boolean performMarkerClick(Marker marker) {
        return onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
    }

    /** Applied at once; there is no animation. */
    public final void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    public final MapStatus getMapStatus() {
        return mapStatus;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    public final MyLocationData getLocationData() {
        return locationData;
    }
}
