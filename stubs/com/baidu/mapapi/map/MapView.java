// Stand-in for the Baidu map SDK's MapView: an empty FrameLayout, so layouts can hold it. No map
// is drawn; it only owns the BaiduMap that keeps what the app puts on the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final BaiduMap getMap() {
        return map;
    }

    // Lifecycle calls the real view needs for its renderer; there is nothing to do here.
    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
    }
}
