// Stand-in for the Baidu map SDK's OverlayOptions: the base of the option builders passed to
// BaiduMap.addOverlays.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
